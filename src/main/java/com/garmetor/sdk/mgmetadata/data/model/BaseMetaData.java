package com.garmetor.sdk.mgmetadata.data.model;

/**
 * 元数据（服务端下发的配置）的基类
 */
public abstract class BaseMetaData {
}
