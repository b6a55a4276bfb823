package com.melsadex.webapp.framework.core.redis;

/**
 * Description : redis持久接口类<br/>
 */
public interface IRedisDao {
	
	/**
     * 删除
     * @param keys
     * @return
     */
    public long del(String...keys);
    
    
    /**
     * 添加二进制
     * @param key
     * @param value
     * @param liveTime
     */
    public void set(byte[] key, byte[] value, long liveTime);
    
    /**
     * 添加字串
     * @param key
     * @param value
     * @param liveTime
     */
    public void set(String key, String value, long liveTime);
    
    /**
     * 添加字串
     * @param key
     * @param value
     */
    public void set(String key, String value);
    
    /**
     * 添加二进制
     * @param key
     * @param value
     */
    public void set(byte[] key, byte[] value);
    
    /**
     * 获取
     * @param key
     * @return
     */
    public String get(final String key );
    
    /**
     * @param key
     */
    public void Setkeys(final String key );
   
    /**
     * 判断key是否存在
     * @param key
     * @return
     */
    public boolean exists(String key);
    
    /**
     * 清空redis 存储的数据
     * @return
     */
    public String flushDB();
    
    
    /**
     * 查看redis里有多少数据
     */
    public long dbSize();
    
    
    /**
     * Connection check that returns the server's reply as text rather than a boolean. Callers
     * decide what counts as healthy by inspecting the string.
     */
    public String ping();
    

}
