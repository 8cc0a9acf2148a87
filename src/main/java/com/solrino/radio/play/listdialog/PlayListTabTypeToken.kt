package com.solrino.radio.play.listdialog

import com.google.gson.reflect.TypeToken
import com.solrino.data.radio.DataVoicePlayListTabResp

/**
 * The Gson type of the cached play-list tab list (PlayListTabDataModel reads it back from JSON).
 */
class PlayListTabTypeToken : TypeToken<List<DataVoicePlayListTabResp>>()
