/*
 * Derives the objects that depend on the login from LoginManager's current Authentication: the
 * Authentication itself, its UserType, its StagedApiOperator, and that operator's ApiOperator.
 * Each provider after the first maps a null input to the type's NONE value instead of returning
 * null. complete = false lets the module depend on a LoginManager binding that it does not declare
 * itself.
 */
package com.evvovan.app.dagger;

import com.evvovan.login.LoginManager;
import com.evvovan.model.Authentication;
import com.evvovan.model.UserType;
import com.evvovan.net.api.ApiOperator;
import com.evvovan.net.api.StagedApiOperator;

import dagger.Module;
import dagger.Provides;

@Module(
    library = true,
    complete = false
)
public class AuthenticationModule
{
	/**
	 * Returns whatever LoginManager holds at the time of the call. The providers below accept a
	 * null from here.
	 */
	@Provides
	public Authentication provideAuthentication(LoginManager loginManager)
	{
		return loginManager.getAuthentication();
	}
	
	@Provides
	public UserType provideUserType(Authentication mAuthentication)
	{
		UserType userType;
		if(mAuthentication != null)
		{
			userType = mAuthentication.getUserType();
		}
		else
		{
			userType = UserType.NONE;
		}
		
		return userType;
	}
	
	/**
	 * Example: a null StagedApiOperator gives ApiOperator.NONE, and a non-null one gives its
	 * getApiOperator().
	 */
	@Provides
	public ApiOperator provideApiOperator(StagedApiOperator stagedApiOperator)
	{
		ApiOperator requestApiOperator;
		if(stagedApiOperator != null)
		{
			requestApiOperator = stagedApiOperator.getApiOperator();
		}
		else
		{
			requestApiOperator = ApiOperator.NONE;
		}
		
		return requestApiOperator;
	}
	
	@Provides    
	public StagedApiOperator provideStagedApiOperator(Authentication mAuthentication)
	{
		StagedApiOperator stagedApiOperator;
		if(mAuthentication != null)
		{
			stagedApiOperator = mAuthentication.getStagedApiOperator();
		}
		else
		{
			stagedApiOperator = StagedApiOperator.NONE;
		}
		
		return stagedApiOperator;
	}
}
