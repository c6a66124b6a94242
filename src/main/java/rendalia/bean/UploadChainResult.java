package rendalia.bean;

/**
 * 上链结果：一条数据的 chainKey 及其交易号
 */
public class UploadChainResult {

    String chainKey;
    String txId;

    public String getChainKey() {
        return chainKey;
    }

    public String getTxId() {
        return txId;
    }
}
