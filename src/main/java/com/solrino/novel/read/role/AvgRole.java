package com.solrino.novel.read.role;

public class AvgRole {
}
