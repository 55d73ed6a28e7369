/*
 * Maps each job to its name, keeping the list order, and passes the strings to
 * StringDialogListAdapter, so row i shows the name of job i.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Context;

import cn.norvibex.snowonline.beans.JobInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The job pick list: one text row per job name.
 */
public class DialogListAdapter extends StringDialogListAdapter {

    public DialogListAdapter(Context context, List<JobInfoBean> items) {
        super(context, names(items));
    }

    /**
     * Builds a new list, so the job list itself is not kept and later changes to it do not reach
     * the adapter.
     */
    private static List<String> names(List<JobInfoBean> items) {
        List<String> names = new ArrayList<>();
        for (JobInfoBean item : items) {
            names.add(item.getName());
        }
        return names;
    }
}
