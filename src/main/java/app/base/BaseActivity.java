/*
 * Puts a shared shell around each screen: the title bar, a content frame and an empty-state
 * overlay. onCreate installs the shell and looks up its views. The setContentView overrides then
 * put the subclass's layout inside the content frame instead of replacing the whole window.
 * Subclasses must call super.onCreate before their own setContentView, because contentLayout is
 * null until then. Title and right-side helpers return their view so callers can style it further.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardevo.zhxy.R;

/**
 * Base of the screens with the common title bar (back, title, close, right text or image) and an
 * empty-state view over the content. The subclass's layout goes into the content frame.
 */
public class BaseActivity extends BaseActivity2 {

    public View titleLayout;
    public View back;
    public View tvClose;
    public TextView titleView;
    public TextView rightTextView;
    public ImageView rightImageView;
    public FrameLayout contentLayout;
    public View emptyLayout;
    public ImageView emptyImage;
    public TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must go through super, because this class's own setContentView puts views into
        // contentLayout, and that frame has not been looked up yet.
        super.setContentView(R.layout.activity_base);
        titleLayout = findViewById(R.id.base_title_layout);
        back = findViewById(R.id.base_back);
        tvClose = findViewById(R.id.base_close);
        titleView = findViewById(R.id.base_title);
        rightTextView = findViewById(R.id.base_right_text);
        rightImageView = findViewById(R.id.base_right_image);
        contentLayout = findViewById(R.id.base_content);
        emptyLayout = findViewById(R.id.base_empty_layout);
        emptyImage = findViewById(R.id.base_empty_image);
        emptyText = findViewById(R.id.base_empty_text);
        // The back button goes through topBackClick so a subclass can change what back does by
        // overriding one method. The close button always finishes the screen.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topBackClick();
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        // Removes any earlier content first, so each call replaces the content. Inflating with
        // attachToRoot set to true adds the layout to contentLayout, and the frame supplies its
        // layout params.
        contentLayout.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, contentLayout, true);
    }

    @Override
    public void setContentView(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentLayout.removeAllViews();
        contentLayout.addView(view, params);
    }

    /**
     * The default action for the title-bar back button. Override it to confirm before leaving or
     * to go back one step inside the screen.
     */
    public void topBackClick() {
        finish();
    }

    public TextView setTitleText(String title) {
        titleView.setText(title);
        return titleView;
    }

    /**
     * Sets the text and the listener, then shows the view, so the right text appears from the
     * first call on.
     */
    public TextView setRightText(String text, View.OnClickListener listener) {
        rightTextView.setText(text);
        rightTextView.setOnClickListener(listener);
        rightTextView.setVisibility(View.VISIBLE);
        return rightTextView;
    }

    public ImageView setRightImage(int imageRes, View.OnClickListener listener) {
        rightImageView.setImageResource(imageRes);
        rightImageView.setOnClickListener(listener);
        rightImageView.setVisibility(View.VISIBLE);
        return rightImageView;
    }

    /**
     * GONE, not INVISIBLE, so the content moves up into the space the title bar used.
     */
    public void hitTitleLayout() {
        titleLayout.setVisibility(View.GONE);
    }

    /** Shows the empty state over the content; type tells which kind of empty list it is (0 a search, 4 no records). */
    public void showEmptyLayout(int type) {
        showEmptyLayout(type, "");
    }

    /**
     * Sets the message and shows the overlay above the content. It stays shown until
     * hideEmptyLayout is called.
     */
    public void showEmptyLayout(int type, String text) {
        emptyText.setText(text);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    public void hideEmptyLayout() {
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Only hides the empty-state overlay.
     */
    public void setEmptyLayout() {
        hideEmptyLayout();
    }
}
