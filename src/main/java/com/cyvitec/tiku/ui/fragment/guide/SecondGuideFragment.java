/*
 * Shows the second guide page by inflating its layout. It keeps no state and reads no arguments,
 * so newInstance only calls the constructor.
 */
package com.cyvitec.tiku.ui.fragment.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.R;

/**
 * Page 2 of the first-start guide.
 */
public class SecondGuideFragment extends Fragment {

    public static SecondGuideFragment newInstance() {
        return new SecondGuideFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here; the host adds the returned view itself.
        return inflater.inflate(R.layout.fragment_guide_2, container, false);
    }
}
