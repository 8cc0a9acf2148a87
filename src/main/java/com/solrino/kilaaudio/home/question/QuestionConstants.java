/*
 * An empty final class in the question package that declares no members.
 */
package com.solrino.kilaaudio.home.question;

public final class QuestionConstants {
}
