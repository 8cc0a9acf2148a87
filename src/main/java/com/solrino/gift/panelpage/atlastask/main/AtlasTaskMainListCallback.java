package com.solrino.gift.panelpage.atlastask.main;

public interface AtlasTaskMainListCallback {
}
