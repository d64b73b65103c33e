package com.mirorix.screen;

import android.content.DialogInterface;

/**
 * Any button in the dialog opens the market page, because the button index i is ignored.
 */
class RateListener implements DialogInterface.OnClickListener {

    RateListener(MenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        this.screen.openMarketPage();
    }

    final MenuScreen screen;
}
