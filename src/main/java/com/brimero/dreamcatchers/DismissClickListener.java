/*
 * Click handler that dismisses the Dialog passed in, which is the one AboutClickListener builds
 * for the About screen.
 */
package com.brimero.dreamcatchers;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final AboutClickListener owner;
    final Dialog dialog;

    DismissClickListener(AboutClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
