/*
 * Second page of the introduction pager: it only inflates the static fragment_introduction_2
 * layout and keeps no state or listeners.
 */
package com.calvilia.megaman.v4.introduction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calvilia.megaman.R;

/**
 * 引导页第2页
 */
public class Introduction2Fragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_introduction_2, container, false);
    }
}
