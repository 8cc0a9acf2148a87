package com.solrino.gift.panelpage.originplace.wakeup;

public interface OriginPlaceWakeUpSuccessDialog {
}
