package com.solrino.ai.faqs.bean;

/**
 * One row of an AI answer as the answer lists show it: a markdown block (text, quote, code,
 * table), the thinking row, a business card.
 */
public interface AiFAQsAnswerItemData {
}
