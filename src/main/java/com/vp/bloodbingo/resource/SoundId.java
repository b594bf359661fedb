/*
 * Numbers every sound in declaration order from AudioIdCounter.nextSoundId, a count kept apart
 * from the music numbering, so codes rise by one with no gaps. SND_BUTTON is 0, the ball sounds
 * take 6 to 80, and SND_MAX, placed last, is 87, the number of sounds before it. Adding, removing
 * or moving a constant renumbers everything after it.
 */
package com.vp.bloodbingo.resource;

public enum SoundId
{
	/**
	 * ButtonObject.onTouch passes this code to renderer.playSound each time a press is lifted on a
	 * clickable button.
	 */
	SND_BUTTON(AudioIdCounter.nextSoundId++),				// = 0
	/**
	 * The five sounds from here to SND_PLAYER_OUT take 1 to 5, so the ball block starts at 6; any
	 * sound inserted above it shifts every ball code.
	 */
	SND_LOBBY_LEVEL(AudioIdCounter.nextSoundId++),
	SND_ROOM_MOVE_BUTTON(AudioIdCounter.nextSoundId++),
	SND_ROOM_JOIN(AudioIdCounter.nextSoundId++),
	SND_PLAYER_IN(AudioIdCounter.nextSoundId++),
	SND_PLAYER_OUT(AudioIdCounter.nextSoundId++),
	/**
	 * The ball sounds form one unbroken run of 75, so ball n has code n + 5: ball 1 is 6 and ball
	 * 75 is 80.
	 */
	SND_BALL_1(AudioIdCounter.nextSoundId++),				// = 6
	SND_BALL_2(AudioIdCounter.nextSoundId++),
	SND_BALL_3(AudioIdCounter.nextSoundId++),
	SND_BALL_4(AudioIdCounter.nextSoundId++),
	SND_BALL_5(AudioIdCounter.nextSoundId++),
	SND_BALL_6(AudioIdCounter.nextSoundId++),
	SND_BALL_7(AudioIdCounter.nextSoundId++),
	SND_BALL_8(AudioIdCounter.nextSoundId++),
	SND_BALL_9(AudioIdCounter.nextSoundId++),
	SND_BALL_10(AudioIdCounter.nextSoundId++),				// = 15
	SND_BALL_11(AudioIdCounter.nextSoundId++),				
	SND_BALL_12(AudioIdCounter.nextSoundId++),
	SND_BALL_13(AudioIdCounter.nextSoundId++),
	SND_BALL_14(AudioIdCounter.nextSoundId++),
	SND_BALL_15(AudioIdCounter.nextSoundId++),
	SND_BALL_16(AudioIdCounter.nextSoundId++),
	SND_BALL_17(AudioIdCounter.nextSoundId++),
	SND_BALL_18(AudioIdCounter.nextSoundId++),
	SND_BALL_19(AudioIdCounter.nextSoundId++),
	SND_BALL_20(AudioIdCounter.nextSoundId++),				// = 25
	SND_BALL_21(AudioIdCounter.nextSoundId++),				
	SND_BALL_22(AudioIdCounter.nextSoundId++),
	SND_BALL_23(AudioIdCounter.nextSoundId++),
	SND_BALL_24(AudioIdCounter.nextSoundId++),
	SND_BALL_25(AudioIdCounter.nextSoundId++),
	SND_BALL_26(AudioIdCounter.nextSoundId++),				
	SND_BALL_27(AudioIdCounter.nextSoundId++),
	SND_BALL_28(AudioIdCounter.nextSoundId++),
	SND_BALL_29(AudioIdCounter.nextSoundId++),
	SND_BALL_30(AudioIdCounter.nextSoundId++),				// = 35
	SND_BALL_31(AudioIdCounter.nextSoundId++),				
	SND_BALL_32(AudioIdCounter.nextSoundId++),
	SND_BALL_33(AudioIdCounter.nextSoundId++),
	SND_BALL_34(AudioIdCounter.nextSoundId++),
	SND_BALL_35(AudioIdCounter.nextSoundId++),
	SND_BALL_36(AudioIdCounter.nextSoundId++),
	SND_BALL_37(AudioIdCounter.nextSoundId++),
	SND_BALL_38(AudioIdCounter.nextSoundId++),
	SND_BALL_39(AudioIdCounter.nextSoundId++),
	SND_BALL_40(AudioIdCounter.nextSoundId++),				// = 45
	SND_BALL_41(AudioIdCounter.nextSoundId++),				
	SND_BALL_42(AudioIdCounter.nextSoundId++),
	SND_BALL_43(AudioIdCounter.nextSoundId++),
	SND_BALL_44(AudioIdCounter.nextSoundId++),
	SND_BALL_45(AudioIdCounter.nextSoundId++),	
	SND_BALL_46(AudioIdCounter.nextSoundId++),
	SND_BALL_47(AudioIdCounter.nextSoundId++),
	SND_BALL_48(AudioIdCounter.nextSoundId++),
	SND_BALL_49(AudioIdCounter.nextSoundId++),
	SND_BALL_50(AudioIdCounter.nextSoundId++),				// = 55
	SND_BALL_51(AudioIdCounter.nextSoundId++),				
	SND_BALL_52(AudioIdCounter.nextSoundId++),
	SND_BALL_53(AudioIdCounter.nextSoundId++),
	SND_BALL_54(AudioIdCounter.nextSoundId++),
	SND_BALL_55(AudioIdCounter.nextSoundId++),
	SND_BALL_56(AudioIdCounter.nextSoundId++),				
	SND_BALL_57(AudioIdCounter.nextSoundId++),
	SND_BALL_58(AudioIdCounter.nextSoundId++),
	SND_BALL_59(AudioIdCounter.nextSoundId++),
	SND_BALL_60(AudioIdCounter.nextSoundId++),				// = 65
	SND_BALL_61(AudioIdCounter.nextSoundId++),				
	SND_BALL_62(AudioIdCounter.nextSoundId++),
	SND_BALL_63(AudioIdCounter.nextSoundId++),
	SND_BALL_64(AudioIdCounter.nextSoundId++),
	SND_BALL_65(AudioIdCounter.nextSoundId++),
	SND_BALL_66(AudioIdCounter.nextSoundId++),
	SND_BALL_67(AudioIdCounter.nextSoundId++),
	SND_BALL_68(AudioIdCounter.nextSoundId++),				
	SND_BALL_69(AudioIdCounter.nextSoundId++),
	SND_BALL_70(AudioIdCounter.nextSoundId++),				// = 75
	SND_BALL_71(AudioIdCounter.nextSoundId++),				
	SND_BALL_72(AudioIdCounter.nextSoundId++),
	SND_BALL_73(AudioIdCounter.nextSoundId++),
	SND_BALL_74(AudioIdCounter.nextSoundId++),
	/**
	 * SND_BALL_75 ends the run at 80, and the next constant starts the other sounds at 81.
	 */
	SND_BALL_75(AudioIdCounter.nextSoundId++),
	
	/**
	 * The six sounds from SND_PLAY_START to SND_ITEM_GOLDBOX take 81 to 86.
	 */
	SND_PLAY_START(AudioIdCounter.nextSoundId++),	
	SND_MONEY(AudioIdCounter.nextSoundId++),	
	SND_BOARD_NUMBER(AudioIdCounter.nextSoundId++),
	SND_MY_BINGO(AudioIdCounter.nextSoundId++),
	SND_PLAYER_BINGO(AudioIdCounter.nextSoundId++),	
	SND_ITEM_GOLDBOX(AudioIdCounter.nextSoundId++),
	/**
	 * Keep SND_MAX last so that its code stays equal to the count of sounds above it.
	 */
	SND_MAX(AudioIdCounter.nextSoundId++);
	
	private final int code;
	
	SoundId(final int code)
	{
		this.code = code;
	}
	
	/**
	 * Returns the code fixed when the constant was built; later values of AudioIdCounter do not
	 * change it.
	 */
	public final int getCode()
	{
		return this.code;
	}
	
}
