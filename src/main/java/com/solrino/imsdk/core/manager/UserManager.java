/*
 * Holds the current user model in a shared singleton: setUser replaces it, and the getters read
 * avatar, nickname and uid from it. setUser must be given a non-null model before getAvatar,
 * getNickName or getUid is called, because they dereference mUser directly; only getUser can
 * return null.
 */
package com.solrino.imsdk.core.manager;

import com.solrino.imsdk.core.models.UserModel;

public class UserManager {
	
	private UserManager() {}
	
	private static class LazyHolder {
		static UserManager instance = new UserManager();
	}

	public static UserManager instance() {
		return LazyHolder.instance;
	}
	
	public String getAvatar(){
		
		return mUser.getAvatar();
	}
	
	public String getNickName(){
		return mUser.getNickname();
	}
	
    public long getUid() {
       return mUser.getUid();
    }
    
    public UserModel getUser(){
    	return mUser;
    } 
	
	public void setUser(UserModel user){
		mUser = user;
	}

	private UserModel mUser ;
	
	
}
