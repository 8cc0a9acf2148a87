package com.solrino.gift.listener;

public interface GachaResultListener {
}
