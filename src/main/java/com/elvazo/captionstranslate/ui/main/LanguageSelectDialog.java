/*
 * Full-screen dialog listing five fixed language names. Tapping a name dismisses the dialog and
 * passes that name to the registered Call. Tapping the root layout dismisses without a choice.
 */
package com.elvazo.captionstranslate.ui.main;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvazo.captionstranslate.R;
import com.elvazo.captionstranslate.databinding.DialogLanguageSelectBinding;

import java.util.ArrayList;
import java.util.List;

import ps.center.views.dialog.BaseDialogVB2;

public class LanguageSelectDialog extends BaseDialogVB2<DialogLanguageSelectBinding> {
    public LanguageSelectDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Built in initData. setListener registers on it, so it must run after initData.
     */
    private LanguageAdapter languageAdapter;

    @Override
    protected DialogLanguageSelectBinding getLayout() {
        return DialogLanguageSelectBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        Window window = getWindow();
        if(window != null){
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The window fills the screen in both directions.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

            window.setAttributes(layoutParams);
        }

        // Each row inflates item_languages. The name is written into R.id.name by the adapter
        // below.
        languageAdapter = new LanguageAdapter(R.layout.item_languages);
        binding.list.setAdapter(languageAdapter);
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));

        // The order here is the order shown, and click positions index into it. For example,
        // position 2 gives "韩语".
        List<String> list = new ArrayList<>();
        list.add("中文");
        list.add("英语");
        list.add("韩语");
        list.add("日语");
        list.add("泰语");
        // setList replaces whatever the adapter held, so the five names are the complete list.
        languageAdapter.setList(list);

    }

    @Override
    public void setListener() {
        // The dialog is dismissed before the callback runs. If no Call was set, a choice only
        // closes the dialog.
        languageAdapter.setOnItemClickListener((adapter, view, position) -> {
            dismiss();

            if (call != null)
                call.call(languageAdapter.getItem(position));
        });

        // With the window at full screen, a tap on the root layout acts as a tap outside the list
        // and closes without a choice.
        binding.rootLayout.setOnClickListener(view -> {
            dismiss();
        });
    }

    /**
     * Optional receiver of the chosen language name, set through setCall.
     */
    private Call call;

    public void setCall(Call call){
        this.call = call;
    }

    /**
     * Binds each language string into the row's R.id.name text view.
     */
    private static class LanguageAdapter extends BaseQuickAdapter<String, BaseViewHolder>{


        public LanguageAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
            TextView textView = baseViewHolder.getView(R.id.name);
            textView.setText(s);
        }
    }
}
