package com.vp.bloodbingo.ball;

public enum RuleState
{	
	/**
	 * Ids are consecutive values taken from GameRound.nextRuleId in declaration order.
	 */
	E_RULE_IDLE    ( GameRound.nextRuleId ++ ),	

	E_RULE_CHANGE  ( GameRound.nextRuleId ++ ),	

	E_RULE_BALL    ( GameRound.nextRuleId ++ ),	

	E_RULE_RESULT  ( GameRound.nextRuleId ++ );	
	
	  RuleState( int idx )
	  {
		  id = idx;
	  }	
	  
	  public final int getId()
	  {
		return id;
	  }
	

	  private final int id;
};
