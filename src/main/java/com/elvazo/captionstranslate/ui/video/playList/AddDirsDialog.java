/*
 * Dialog that creates a new, empty video folder from a typed name and stores it through the shared
 * DAO session. A text watcher keeps a length counter in step with the input. On submit, a folder
 * row is inserted, the dialog closes, and the optional callback is told so the caller can reload
 * its list.
 */
package com.elvazo.captionstranslate.ui.video.playList;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.elvazo.captionstranslate.databinding.DialogAddDirsBinding;
import com.elvazo.captionstranslate.db.model.VideoDirsDao;
import com.elvazo.captionstranslate.manager.DaoManager;

import ps.center.utils.ToastUtils;
import ps.center.views.dialog.BaseDialogVB2;

public class AddDirsDialog extends BaseDialogVB2<DialogAddDirsBinding> {

    /**
     * Optional; submit checks it for null, so the dialog also works with no listener set.
     */
    private Call call;

    public AddDirsDialog(Context context) {
        super(context);
    }

    @Override
    protected DialogAddDirsBinding getLayout() {
        return DialogAddDirsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
    }

    @Override
    public void setListener() {
        binding.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only displays the count, e.g. typing "abc" shows "3/10".
                binding.number.setText(String.format("%s/10", s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.cancel.setOnClickListener(v -> dismiss());
        binding.submit.setOnClickListener(v -> {
            // The length is checked without trimming, so only a truly empty field is rejected and
            // a name of spaces passes.
            if (binding.edit.getText().toString().length() == 0) {
                ToastUtils.show("请输入文件名称");
                return;
            }
            VideoDirsDao dirsDao = new VideoDirsDao();
            // A new folder starts with the current time as its creation stamp and a video count of
            // zero; adding videos raises the count later.
            dirsDao.setCreateTime(System.currentTimeMillis());
            dirsDao.setVideoNum(0);
            dirsDao.setName(binding.edit.getText().toString());
            DaoManager.getInstance().getDaoSession().getVideoDirsDaoDao().insert(dirsDao);
            dismiss();
            if (call != null) call.call("");
        });
    }

    public void setCall(Call call) {
        this.call = call;
    }
}
