/*
 * Asks the user to pick one of two next steps with two buttons, reports the choice to the target
 * fragment as an int "type" extra, then closes.
 */
package vn.evnoro.admin.view.profiletab.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.evnoro.admin.R;
import vn.evnoro.admin.common.Utils;
import vn.evnoro.admin.databinding.DialogPermissionFinishConfirmBinding;

public class PermissionFinishDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Kept across onCreateView calls, so the layout is inflated and its click listeners are wired
     * only once per dialog instance.
     */
    DialogPermissionFinishConfirmBinding mPermissionFinishConfirmBinding;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return Utils.setFullScreenDiloag(getActivity());
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(mPermissionFinishConfirmBinding == null){
            mPermissionFinishConfirmBinding = DataBindingUtil.inflate(inflater,R.layout.dialog_permission_finish_confirm,container,false);
            initView();
        }
        return mPermissionFinishConfirmBinding.getRoot();
    }

    /**
     * Both buttons route to this fragment's onClick, which tells them apart by view id.
     */
    private void initView(){
        mPermissionFinishConfirmBinding.btnGoToForWork.setOnClickListener(this);
        mPermissionFinishConfirmBinding.btnUserCreate.setOnClickListener(this);
    }

    private void done(int type){
        Intent intent = new Intent();
        intent.putExtra("type",type);
        // The caller must have set a target fragment; its onActivityResult receives RESULT_OK with
        // the choice under "type".
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through with no result and no dismissal.
        switch (v.getId()) {
            // type = 0: "go to for work" clicked
            case R.id.btn_go_to_for_work:
                done(0);
                break;
            // type = 1: "user create" clicked
            case R.id.btn_user_create:
                done(1);
                break;
        }
    }
}
