package com.valdefen.android.ui.masterpasscardlist.adapter

import cardtek.masterpass.data.MasterPassCard

/**
 * The card list's adapter: what a card row reports to the list's view model.
 */
class MasterpassCardAdapter {

    interface CardListener {
        fun onCardSelected(card: MasterPassCard, position: Int)

        fun onDeleteCard(cardName: String)
    }
}
