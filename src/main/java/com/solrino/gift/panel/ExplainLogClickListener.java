package com.solrino.gift.panel;

public interface ExplainLogClickListener {
}
