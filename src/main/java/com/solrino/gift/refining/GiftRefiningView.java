package com.solrino.gift.refining;

public interface GiftRefiningView {
}
