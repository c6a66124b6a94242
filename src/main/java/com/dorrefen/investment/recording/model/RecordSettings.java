package com.dorrefen.investment.recording.model;

/**
 * 录制设置变更事件
 */
public class RecordSettings {
}
