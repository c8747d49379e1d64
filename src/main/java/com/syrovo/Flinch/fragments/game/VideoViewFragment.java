/*
 * Provides the two video surfaces for a game. onAttach requires the host activity to implement
 * SurfaceAvailable, and onCreateView inflates the layout and passes the opponent's VideoPanel and
 * the local SurfaceView to that host at once. The host reference is cleared on detach.
 */
package com.syrovo.Flinch.fragments.game;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.elviria.sdk.api.ui.VideoPanel;
import com.syrovo.Flinch.R;

public class VideoViewFragment extends Fragment {

    private final String TAG = "VideoViewFragment";
    private SurfaceAvailable implementor;

    public VideoViewFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        View rootView = inflater.inflate(R.layout.fragment_video_view, container, false);
        getReferencesToSurfaceViews(rootView);

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A host that does not implement the interface fails here with a message naming the
            // activity.
            implementor = (SurfaceAvailable) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement SurfaceAvailable");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "onDetach");
        implementor = null;
    }

    private void getReferencesToSurfaceViews(View view) {
        Log.d(TAG, "getReferenceToSurfaceViews");
        VideoPanel opponentVideoView = (VideoPanel) view.findViewById(R.id.opponent_video_view);
        SurfaceView ourVideoView = (SurfaceView) view.findViewById(R.id.our_video_view);
        // Runs inside onCreateView, after onAttach has set implementor; views whose ids are absent
        // from the layout are passed as null.
        implementor.onSurfaceAvailable(opponentVideoView, ourVideoView);
    }

    /**
     * Implemented by the host activity; it receives new surfaces each time this fragment's view is
     * created.
     */
    public interface SurfaceAvailable {

        public void onSurfaceAvailable(VideoPanel opponentVideoView, SurfaceView ourVideoView);
    }
}
