package rendalia.bean;

/**
 * 调用区块链 SDK 的描述数据入参基类，子类用 Gson 序列化后传给 Rendalia
 */
public abstract class InvokeDescribe {
}
