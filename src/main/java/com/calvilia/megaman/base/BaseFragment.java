package com.calvilia.megaman.base;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

/**
 * The app's fragments: each keeps its ButterKnife binding in unbinder.
 */
public class BaseFragment extends Fragment {

    protected Unbinder unbinder;
}
