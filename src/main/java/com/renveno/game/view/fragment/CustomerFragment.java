/*
 * Adds nothing to a plain Fragment.
 */
package com.renveno.game.view.fragment;

import androidx.fragment.app.Fragment;

public class CustomerFragment extends Fragment {
}
