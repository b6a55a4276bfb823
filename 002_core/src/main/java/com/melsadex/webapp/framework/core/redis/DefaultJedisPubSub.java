/*
 * Bridges Jedis publish/subscribe events to an optional ICallback. Each overridden handler logs
 * the event, then passes the same arguments to the callback if one is set, and otherwise stops
 * after logging. Jedis calls these handlers on the thread blocked in subscribe or psubscribe, so
 * setCallBack should run before subscribing if the first events are to be seen. The main method
 * attaches an instance to a pattern subscription as a manual run.
 */
package com.melsadex.webapp.framework.core.redis;

import com.melsadex.webapp.framework.core.Configuration;
import com.melsadex.webapp.framework.util.Log;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPubSub;

public class DefaultJedisPubSub extends JedisPubSub {
    /**订阅消息接口*/
    public static interface ICallback {
        
        public void onMessage(String channel, String message);
        public void onPMessage(String pattern, String channel, String message);
        public void onSubscribe(String channel, int subscribedChannels);
        public void onUnsubscribe(String channel, int subscribedChannels);
        public void onPUnsubscribe(String pattern, int subscribedChannels);
        public void onPSubscribe(String pattern, int subscribedChannels);
    }
    
    private final static String TAG = "DefaultJedisPubSub"; 
    
    /**
     * Stays null until setCallBack is called; while it is null, every handler only logs.
     */
    private ICallback callback = null;
    /**
     * method: setCallBack 
     * Description: 设置回调
     * @param callback
     */
    public void setCallBack(ICallback callback) {
        // Replaces any earlier callback; passing null turns forwarding off again.
        this.callback = callback;
    }
    
    /**
     * Method: onMessage
     * Description: 接收单个订阅（subscribe）消息，不包含模式订阅（pattern sub）消息
     * @param channel ：the channel
     * @param message : the message
     */
    @Override
    public void onMessage(String channel, String message) {
        Log.i(TAG, "onMessage: channel[" + channel + "], message[" + message + "]");
        
        if ( callback == null )
            return;
        
        callback.onMessage(channel, message);
    }
    
    /**
     * Method: onPMessage
     * Description: 接收模式（pattern）订阅消息
     * @param pattern : the pattern
     * @param channel : the channel
     * @param message : the message
     */
    @Override
    public void onPMessage(String pattern, String channel, String message) {
        Log.i(TAG, "onPMessage: channel[" + channel + "], message[" + message + "]");
        if ( callback == null )
            return;
        
        callback.onPMessage(pattern, channel, message);
    }
    /**
     * Method: onSubscribe
     * Description: 订阅接口
     * @param channel : the channel
     * @param subscribedChannels : subscribed channels
     */
    @Override
    public void onSubscribe(String channel, int subscribedChannels) {
    	// subscribedChannels is the count of subscriptions the connection holds after this one, as
    	// reported by Redis.
    	Log.i(TAG, "onSubscribe: channel[" + channel + "]," 
                + "subscribedChannels[" + subscribedChannels + "],callback==null:"+(callback==null));
    	if ( callback == null )
            return;
    	Log.i(TAG, "*************start to run onSubscribe");
        callback.onSubscribe(channel, subscribedChannels);
    }
    /**
     * Method: onUnsubscribe
     * Description: 解除订阅
     * @param channel : the channel
     * @param subscribedChannels : subscribed channels
     */
    @Override
    public void onUnsubscribe(String channel, int subscribedChannels) {
        // After an unsubscribe, a subscribedChannels of 0 means the connection holds no
        // subscriptions and Jedis leaves its subscribe loop.
        Log.i(TAG, "onUnsubscribe: channel[" + channel + "], "
                + "subscribedChannels[" + subscribedChannels + "]");
        if ( callback == null )
            return;
        
        this.callback.onUnsubscribe(channel, subscribedChannels);
    }
    /**
     * Method: onPUnsubscribe
     * Description: 解除订阅模式接口
     * @param pattern : the pattern
     * @param subscribedChannels : subscribed channels
     */
    @Override
    public void onPUnsubscribe(String pattern, int subscribedChannels) {
        Log.i(TAG, "onPUnsubscribe: pattern[" + pattern + "]," 
                + "subscribedChannels[" + subscribedChannels + "]");
        if ( callback == null )
            return;
        
        this.callback.onPUnsubscribe(pattern, subscribedChannels);
    }
    /**
     * Method: onPSubscribe
     * Description: 基于模式的订阅接口
     * @param pattern　: the pattern
     * @param subscribedChannels : subscribed channels
     */
    @Override
    public void onPSubscribe(String pattern, int subscribedChannels) {
        Log.i(TAG, "onPSubscribe: pattern[" + pattern + "], "
                + "subscribedChannels[" + subscribedChannels + "]");
        if ( callback == null )
            return;
        
        this.callback.onPSubscribe(pattern, subscribedChannels);
    }
    
    public static void main(String[] args) {
        Jedis jr = null;
        try {
            DefaultJedisPubSub pubSub = new DefaultJedisPubSub();
            jr    = new Jedis(Configuration.getInstance().optString("redis.host", "127.0.0.1"),
                    Configuration.getInstance().optInt("redis.port", 6379), 0);
            // Blocks this thread while the subscription is active. update_users has no glob
            // characters, so the pattern matches only that channel name. No callback is set here,
            // so events are only logged.
            jr.psubscribe(pubSub, new String[] {"update_users"});
            
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            // jr stays null if the constructor threw, so only a connection that was created gets
            // closed.
            if ( jr != null ) {
                jr.disconnect();
            }
        }
    }

    
    
}
