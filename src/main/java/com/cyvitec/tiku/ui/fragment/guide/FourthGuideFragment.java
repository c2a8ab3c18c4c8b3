/*
 * Inflates the final guide page and wires its start button to the host activity's
 * GuideFragmentListener, which is picked up in onAttach. If the activity does not implement it,
 * the button does nothing.
 */
package com.cyvitec.tiku.ui.fragment.guide;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.R;

/**
 * The last page of the first-start guide: its button tells the host activity the guide is done.
 */
public class FourthGuideFragment extends Fragment {

    /**
     * Implemented by the host activity to learn that the guide was finished.
     */
    public interface GuideFragmentListener {
        void onGuideFinished();
    }

    private GuideFragmentListener listener;

    public static FourthGuideFragment newInstance() {
        return new FourthGuideFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an activity that implements the interface is kept; otherwise listener stays null.
        if (context instanceof GuideFragmentListener) {
            listener = (GuideFragmentListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_4, container, false);
        view.findViewById(R.id.btnGuideStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the case where no listener was found on attach.
                if (listener != null) {
                    listener.onGuideFinished();
                }
            }
        });
        return view;
    }
}
