/*
 * Butter Knife view binder that wires PersonalMeetingControlsFragment to its inflated layout.
 * inject looks up each required view in source through the Finder, casts it to the field's widget
 * type and stores it on the fragment. It also attaches click listeners that forward to the
 * fragment's handlers, and reset clears the stored fields again. findRequiredView fails on a
 * missing id, and the description string passed with it names the field or method in that failure.
 * The id order in the two listOf calls fixes the slot order the fragment uses when it fills its
 * six image buttons and their labels.
 */
package com.evvovan.app.meeting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.evvovan.R;

/**
 * A binding from butterknife to initialize PersonalMeetingControlsFragment views
 */
public class PersonalMeetingControlsFragment$$ViewInjector
{
    /**
     * source is the root passed by the fragment; the fragment parameter is final because the
     * anonymous listeners capture it.
     */
    public static void inject(Finder finder, final PersonalMeetingControlsFragment fragment, Object source)
    {
        fragment.listenLevelSeekBar = (SeekBar) finder.findRequiredView(source, R.id.listen_level_seekbar, "field 'listenLevelSeekBar'");
        fragment.micSeekBar = (SeekBar) finder.findRequiredView(source, R.id.mic_volume_seekbar, "field 'micSeekBar'");

        View view;
        // One lookup serves both the field and the click binding, so the button is stored and
        // given its listener from the same view.
        view = finder.findRequiredView(source, R.id.button_audio_connection, "field 'audioConnectionButton' and method 'onAudioConnectionButtonClicked'");
        fragment.audioConnectionButton = (Button) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                fragment.onAudioConnectionButtonClicked();
            }
        });

        // All six image buttons share onButtonClicked; the clicked view is cast back to
        // ImageButton so the handler can read its tag and activation state.
        finder.findRequiredView(source, R.id.mute_image, "method 'onButtonClicked'").setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                fragment.onButtonClicked((ImageButton) v);
            }
        });
        finder.findRequiredView(source, R.id.speaker_image, "method 'onButtonClicked'").setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                fragment.onButtonClicked((ImageButton) v);
            }
        });
        finder.findRequiredView(source, R.id.button3_image, "method 'onButtonClicked'").setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                fragment.onButtonClicked((ImageButton) v);
            }
        });
        finder.findRequiredView(source, R.id.button4_image, "method 'onButtonClicked'").setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                fragment.onButtonClicked((ImageButton) v);
            }
        });
        finder.findRequiredView(source, R.id.button5_image, "method 'onButtonClicked'").setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                fragment.onButtonClicked((ImageButton) v);
            }
        });
        finder.findRequiredView(source, R.id.button6_image, "method 'onButtonClicked'").setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                fragment.onButtonClicked((ImageButton) v);
            }
        });

        // The same six ids are looked up again to build the list; position 0 to 5 here pairs with
        // position 0 to 5 of textViews.
        fragment.imageButtons = Finder.listOf
        (
            (ImageButton) finder.findRequiredView(source, R.id.mute_image, "imageButtons"),
            (ImageButton) finder.findRequiredView(source, R.id.speaker_image, "imageButtons"),
            (ImageButton) finder.findRequiredView(source, R.id.button3_image, "imageButtons"),
            (ImageButton) finder.findRequiredView(source, R.id.button4_image, "imageButtons"),
            (ImageButton) finder.findRequiredView(source, R.id.button5_image, "imageButtons"),
            (ImageButton) finder.findRequiredView(source, R.id.button6_image, "imageButtons")
        );

        // Labels follow the same slot order as imageButtons, so the fragment can advance both
        // iterators together.
        fragment.textViews = Finder.listOf
        (
            (TextView) finder.findRequiredView(source, R.id.mute_text, "textViews"),
            (TextView) finder.findRequiredView(source, R.id.speaker_text, "textViews"),
            (TextView) finder.findRequiredView(source, R.id.button3_text, "textViews"),
            (TextView) finder.findRequiredView(source, R.id.button4_text, "textViews"),
            (TextView) finder.findRequiredView(source, R.id.button5_text, "textViews"),
            (TextView) finder.findRequiredView(source, R.id.button6_text, "textViews")
        );
    }

    /**
     * Nulls every field that inject set, so the fragment keeps no reference to a destroyed view
     * hierarchy; listeners already set on the views are not removed.
     */
    public static void reset(PersonalMeetingControlsFragment fragment)
    {
        fragment.listenLevelSeekBar = null;
        fragment.micSeekBar = null;
        fragment.audioConnectionButton = null;
        fragment.imageButtons = null;
        fragment.textViews = null;
    }
}
