/*
 * Stand-in for the HighLight guide library (zhy.com.highlight), which no registry serves: the callbacks the app uses.
 */
package zhy.com.highlight.interfaces;

public interface HighLightInterface {

    /** Called once the activity's content has been laid out, so target views have their place and size. */
    interface OnLayoutCallback {
        void onLayouted();
    }

    /** Called when the user taps the guide overlay. */
    interface OnClickCallback {
        void onClick();
    }
}
