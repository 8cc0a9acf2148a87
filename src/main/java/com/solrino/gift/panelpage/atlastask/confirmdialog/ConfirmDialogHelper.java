/*
 * Declares a final helper class that has no members.
 */
package com.solrino.gift.panelpage.atlastask.confirmdialog;

public final class ConfirmDialogHelper {
}
