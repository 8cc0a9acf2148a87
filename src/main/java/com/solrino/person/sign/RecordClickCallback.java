package com.solrino.person.sign;

/**
 * What the sign-in dialogs hand back to SignEverydayCardManager: the record entry asks for the
 * sign history again, and the confirm button of a missed day asks to sign that day afterwards.
 */
public interface RecordClickCallback {

    void reloadSignRecords();

    void supplementSign(int date);
}
