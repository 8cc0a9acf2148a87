package com.solrino.gift.listener;

public interface GiftItemListener {
}
