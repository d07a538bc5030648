/*
 * Full-screen pager over the images held by `SelectionManager`. It has a check toggle in the title
 * bar, a horizontal strip of selected thumbnails, and a video player overlay. The picker grid
 * opens it for a result, with the start page in the "pos" extra. `onCreate` runs `initView`,
 * `initData` and `initEvent` in that order, because the later two use views found in `initView`.
 * Toggling writes the `checked` flag on the shared `MediaItem` objects and then re-reads the
 * selection from the manager. The send button returns `RESULT_OK`, which makes the grid finish
 * too.
 */
package com.gardevo.zhxy.new_version.chose_pic;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.widget.CustomVideoView;

import app.callback.PositionClickListener;
import app.localimage.ui.MediaItem;
import app.userinfo.DensityUtil;
import app.base.BaseActivity;
import imageselect.ImagePagerAdapter;
import imageselect.SelectedImageAdapter;
import imageselect.SelectionManager;

import java.util.ArrayList;

public class ActivityLocalImagePager extends BaseActivity {

    public RecyclerView thumbRecyclerView;
    public ViewPager viewPager;
    public ImagePagerAdapter pagerAdapter;
    public RelativeLayout playCenter;
    public CustomVideoView videoView;
    /**
     * Page currently shown. `updateIndicator` sets it, and the title-bar toggle acts on the image
     * at this index.
     */
    public int currentPosition = 0;
    public TextView selectText;
    public Button sendButton;
    /**
     * Size of the manager's selection, refreshed after each toggle. It is shown as the indicator
     * number and compared against `getMaxCount` before another image is checked.
     */
    public int selectedCount = 0;
    public ArrayList<MediaItem> images;
    public ArrayList<MediaItem> selectedImages = new ArrayList<>();
    public SelectedImageAdapter selectedAdapter;

    public static void launch(Activity from, int pos, int pickRequestCode) {
        Intent intent = new Intent(from, ActivityLocalImagePager.class);
        intent.putExtra("pos", pos);
        from.startActivityForResult(intent, pickRequestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_localimage_pager);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void topBackClick() {
        // Sends the title-bar back button through `onBackPressed`, so it also closes an open video
        // first.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the visible video overlay, and only leaves the screen when the overlay
        // is hidden.
        if (playCenter.getVisibility() == View.VISIBLE) {
            hidePlayer();
        } else {
            super.onBackPressed();
        }
    }

    public final void initEvent() {
        // Any touch on the overlay consumes the event and closes the player.
        playCenter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hidePlayer();
                return true;
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                // On an error the overlay is only hidden. Returning false leaves the error
                // unhandled, so `VideoView`'s own error handling still runs.
                playCenter.setVisibility(View.GONE);
                return false;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                playCenter.setVisibility(View.GONE);
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePlayer();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing while the selection is empty. Otherwise `RESULT_OK` makes the grid
                // finish, with the selection held in the manager.
                if (selectedImages.size() > 0) {
                    setResult(RESULT_OK);  // 设置返回结果
                    finish();
                }
            }
        });

        videoView.setPlayPauseListener(new CustomVideoView.PlayPauseListener() {
            @Override
            public void onPlay() {

            }

            @Override
            public void onPause() {
                // Pausing hides the overlay, so the player does not stay on screen while paused.
                playCenter.setVisibility(View.GONE);
            }
        });
    }

    public final void hidePlayer() {
        // Stops playback only while playing, then hides the overlay in either case.
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        playCenter.setVisibility(View.GONE);
    }

    public final void updateIndicator(int position) {
        // Shows `selectedCount` on the blue background when the page's image is checked, and empty
        // text on the normal switch icon otherwise. For example, with 3 selected and a checked
        // page it reads "3".
        currentPosition = position;
        if (images.get(position).checked) {
            selectText.setText("" + selectedCount);
            selectText.setBackgroundResource(R.drawable.shape_20dp_blue);
        } else {
            selectText.setText("");
            selectText.setBackgroundResource(R.mipmap.multi_select_switch_normal);
        }
    }

    public final void initData() {
        // Only size() of the selection is used here.
        ArrayList<MediaItem> select = (ArrayList<MediaItem>) (ArrayList) SelectionManager.getInstance().getSelectedImages();
        selectedCount = select.size(); // 默认选中图片数量

        images = SelectionManager.getInstance().getImages();
        // Defaults to page 0 when the extra is missing.
        int pos = getIntent().getIntExtra("pos", 0);
        // The page click callback opens the overlay and plays the item at the given position from
        // its path.
        pagerAdapter = new ImagePagerAdapter(this, images, new PositionClickListener() {
            @Override
            public void clickPos(int pos, int t) {
                playCenter.setVisibility(View.VISIBLE);
                MediaItem bean = images.get(pos);
                videoView.setVideoPath(bean.getPath());
                videoView.requestFocus();
                videoView.start();
            }
        });
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(pos);
        // Called directly for the start page because the page-change listener is only added later
        // in `initEvent`.
        updateIndicator(pos);
    }

    public final void initView() {
        playCenter = (RelativeLayout) findViewById(R.id.playCenter);
        videoView = (CustomVideoView) findViewById(R.id.viewPlay);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        thumbRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        sendButton = findViewById(R.id.sendImg);
        // The label follows the single mode that the grid set on the manager.
        if (SelectionManager.getInstance().isSingleMode()) {
            sendButton.setText(getString(R.string.send));
        } else {
            sendButton.setText(getString(R.string.finish));
        }

        thumbRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The strip shows a copy of the manager's selection taken at this point, and the click
        // handler below replaces it after every toggle.
        selectedImages.clear();
        selectedImages.addAll(SelectionManager.getInstance().getSelectedImages());
        selectedAdapter = new SelectedImageAdapter(selectedImages, new PositionClickListener() {
            @Override
            public void clickPos(int pos, int t) {
                // The selected item's `reserved` field is used as its page index in the pager.
                viewPager.setCurrentItem(selectedImages.get(pos).reserved);
            }
        });
        thumbRecyclerView.setAdapter(selectedAdapter);

        selectText = setRightText("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking always goes through. Checking is refused with a toast once
                // `selectedCount` reaches `getMaxCount`; for example, with a maximum of 9 and 9
                // selected, the next check is blocked.
                if (images.get(currentPosition).checked) {
                    images.get(currentPosition).checked = false;
                } else {
                    if (selectedCount >= SelectionManager.getInstance().getMaxCount()) {
                        showToast(getString(R.string.maxSelectPicture, String.valueOf(SelectionManager.getInstance().getMaxCount())));
                        return;
                    } else {
                        images.get(currentPosition).checked = true;
                    }
                }
                // After the flag changes, the selection is re-read from the manager, so the count,
                // the indicator and the thumbnail strip all follow what the manager now reports.
                ArrayList<MediaItem> select = (ArrayList<MediaItem>) (ArrayList) SelectionManager.getInstance().getSelectedImages();
                selectedCount = select.size(); // 默认选中图片数量
                updateIndicator(currentPosition);
                selectedImages.clear();
                selectedImages.addAll(select);
                selectedAdapter.notifyDataSetChanged();
            }
        });
        selectText.setTextColor(getResources().getColor(R.color.t_while));
        // The toggle is sized to a 25dp square with no padding and centred text, so the count sits
        // in the middle of its background.
        ViewGroup.LayoutParams lp = selectText.getLayoutParams();
        lp.height = DensityUtil.dpToPx(this, 25.0f);
        lp.width = DensityUtil.dpToPx(this, 25.0f);
        selectText.setPadding(0, 0, 0, 0);
        selectText.setGravity(Gravity.CENTER);
    }

}
