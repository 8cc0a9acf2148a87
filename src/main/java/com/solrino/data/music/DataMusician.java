/*
 * Adds nothing to DataBaseMarkLevel; it names that type for musicians.
 */
package com.solrino.data.music;

import com.solrino.data.user.DataBaseMarkLevel;

public class DataMusician extends DataBaseMarkLevel {
}
