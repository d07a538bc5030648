/*
 * Fragment for the share screen that acts as the ShareFriendView for a SharePresenter. onAttach
 * casts the host to ActivityShare, so the fragment can only live in that activity.
 * onActivityCreated creates the presenter, reads the share Intent and starts it. showShareConfirm
 * opens a confirm dialog; confirming calls presenter.send, which reports back through
 * onShareFinished.
 */
package app.share.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_share.ActivityShare;

import app.card.MessageItem;

import app.base.BaseFragment;
import app.ui.dialog.ConfirmCallback;
import app.ui.dialog.ConfirmDialog;

public class ShareFriendFragment extends BaseFragment implements ShareFriendView{


    public RecyclerView recyclerView;

    public SharePresenter presenter;

    public ActivityShare activity;
    public ConfirmDialog dialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is any other activity.
        activity = (ActivityShare) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_friend_share,null);
        recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here, after onAttach has set activity, because the presenter needs it as its
        // BaseActivity.
        presenter = new SharePresenter(activity,this);
        presenter.readIntent();
        presenter.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showShareConfirm(final MessageItem targetMessage, String btnTxt,String titleTxt) {
        TextView title = new TextView(getContext());
        // A title text of "Share to " and a name of "Team A" give "Share to Team A?".
        title.setText(titleTxt+targetMessage.getName()+"?");
        dialog = new ConfirmDialog(getContext(), title, btnTxt, getString(R.string.cancel), new ConfirmCallback() {
            @Override
            public void click(String value) {
                dialog.dismiss();
                // The dialog is closed first. Any returned value other than the cancel text counts
                // as a confirmation.
                if (!value.equals(getString(R.string.cancel))) {
                    presenter.send();

                }
            }
        });
        dialog.show();

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }



    @Override
    public void onShareFinished(boolean finishAct, String resultMsg) {
        // An empty or null message shows no toast; finishAct closes the host activity.
        if(!TextUtils.isEmpty(resultMsg)){
            showToast(resultMsg);
        }
        if(finishAct){
            activity.finish();
        }
    }



}
