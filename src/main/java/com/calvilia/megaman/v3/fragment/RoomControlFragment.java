/*
 * Declares an empty DialogFragment subclass with no added state or behavior.
 */
package com.calvilia.megaman.v3.fragment;

import androidx.fragment.app.DialogFragment;

public class RoomControlFragment extends DialogFragment {
}
