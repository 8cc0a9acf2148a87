package com.solrino.radio.network.data;

public class DataRadioBackGround {
}
