package com.mirorix.screen;

import android.content.DialogInterface;

/**
 * Any button in the dialog opens the market page, because the button index is ignored.
 */
class RateListener implements DialogInterface.OnClickListener {

    RateListener(MenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.screen.openMarketPage();
    }

    final MenuScreen screen;
}
