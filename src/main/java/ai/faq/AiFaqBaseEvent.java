/*
 * Common abstract parent for the AI FAQ screen's MVI intents.
 */
package ai.faq;

import com.solrino.base.baseclass.mvi.MviIntent;

public abstract class AiFaqBaseEvent implements MviIntent {
}
