package com.vp.bloodbingo.ball;

public enum RuleState
{	
	/**
	 * Ids are consecutive values taken from GameRound.roundCount in declaration order.
	 */
	E_RULE_IDLE    ( GameRound.roundCount ++ ),	

	E_RULE_CHANGE  ( GameRound.roundCount ++ ),	

	E_RULE_BALL    ( GameRound.roundCount ++ ),	

	E_RULE_RESULT  ( GameRound.roundCount ++ );	
	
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
