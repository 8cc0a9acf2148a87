/*
 * Turns one line of text into a character-profile update and sends it for the current account. An
 * integer selector read from the launch arguments decides which single field of the update gets
 * the text. initWithArguments has to run before submitInput, because the selector otherwise stays
 * 0. A selector value of 0 or any other unmapped value makes the submit do nothing. Success and
 * failure are handled by the callback that the base presenter builds.
 */
package com.solrino.person.edit.inputchild;

import android.os.Bundle;

import com.solrino.collect.input.CommonInputPresenter;
import com.solrino.data.user.UserCharacterResp;

import app.network.ApiClient;
import account.ServiceHub;

/**
 * 编辑基础信息入口
 */
public class CharacterInput extends CommonInputPresenter {

    /**
     * Key in the launch Bundle whose int value picks which field the text fills.
     */
    public static final String CODE_TAG_KEY = "code_tag";
    /**
     * Field selector, which stays 0 when no arguments were given.
     */
    private int inputType;

    @Override
    protected void initWithArguments(Bundle arguments) {
        if (arguments != null) {
            // Bundle.getInt returns 0 for a missing key, and 0 falls into the default case of
            // submitInput.
            inputType = arguments.getInt(CODE_TAG_KEY);
        }
    }

    @Override
    protected void submitInput(String content) {
        UserCharacterResp dataCharacter = null;
        // Only the codes 10, 20, 30, 40 and 70 build an update, and each one sets exactly one
        // field to the typed text; for example, 40 fills only the sound-ray field.
        switch (inputType) {
            case 10:
                dataCharacter = new UserCharacterResp();
                dataCharacter.setAuthContent(content);
                break;
            case 20:
                dataCharacter = new UserCharacterResp();
                dataCharacter.setNature(content);
                break;
            case 30:
                dataCharacter = new UserCharacterResp();
                dataCharacter.setDecoration(content);
                break;
            case 40:
                dataCharacter = new UserCharacterResp();
                dataCharacter.setSoundRay(content);
                break;
            case 70:
                dataCharacter = new UserCharacterResp();
                dataCharacter.setAnimalYear(content);
                break;
            default:
                break;
        }
        // For an unmapped selector no dialog is shown and no request is made, so the input is
        // dropped without feedback.
        if (dataCharacter == null) {
            return;
        }
        getUI().showWaitingDialog();
        // The account id and the constant 1 are sent with the single-field update, and the result
        // goes to the shared callback from createResponseCallback.
        ApiClient.getInstance()
                .updateCharacter("Android_EditCharacterActivity", ServiceHub.getInstance().getAccountService().getAccountId(), 1,
                        dataCharacter, createResponseCallback());
    }

}
