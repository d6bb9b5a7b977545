/*
 * Base fragment that, when hosted by DashBoard, sets up the host's toolbar with an empty title
 * during onCreate. It keeps that toolbar in mToolbar for subclasses.
 */
package au.com.welvaro.kirra.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.DashBoard;

public class BaseFragment extends Fragment {

    protected Toolbar mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Under any other host activity mToolbar stays null, so subclasses must check it before
        // use.
        if (getActivity() instanceof DashBoard) {
            mToolbar = Utility.initToolbar((AppCompatActivity) getActivity(), "");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Returns Fragment's default view, which is null unless a layout id was given to the
        // constructor, so subclasses that need a view inflate their own.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }


}
