package com.cyraren.thehappyescape2;

import android.app.Application;
import android.media.MediaPlayer;

/**
 * One instance per app process, reached by activities through getApplication(). Game state here
 * lives only in memory and is written out by Save.
 */
public class Global extends Application{
	
	MediaPlayer bgm,chm;
	int reshantei=0;
	int first_stage=0;
	int interstitialAd = 0;
	int back = 1;
	boolean savable = true;
	int setteigamen = 0;	
	int setteiback = 0;

	boolean sound = true;
	boolean chime = true;
	int selected = 0;
	String sceneBack ="r1";
	int aboutFrame = 1;
	
	int msdisp=0;
	//アイテム一覧
	int item1 = 0;
	int item2 = 0;
	int item3 = 0;
	int item4 = 0;
	int item5 = 0;
	int item6 = 0;
	int item7 = 0;
	int item8 = 0;
	int item9 = 0;
	int item10 = 0;
	int item11 = 0;
	int item12 = 0;
	int item13 = 0;
	int item14 = 0;
	int item15 = 0;
	int item16 = 0;
	int hc1 = 0;//帽子ucl
	int hc2 = 0;//帽子ucl
	int hc3 = 0;//帽子ucl
	int hc4 = 0;//帽子ucl
	int hc5 = 0;//帽子ucl
	int hc6 = 0;//帽子ucl
	int hc7 = 0;//帽子ucl
	int hc8 = 0;//帽子ucl
	int hc9 = 0;//帽子ucl	
	int hc10 = 0;//帽子ucl
	int hc = 0;//帽子
	int shp = 0;
	int bin = 0;//萼の瓶入手済み
	
	int match = 0;
	int cocap = 0;
	int piano = 0;
	int coffee = 0;
	int cake = 0;
	int kaba = 0;
	int cakea = 0;
	int cakeb = 0;
	int cakec = 0;
	int caked = 0;
	int bd1 = 0;
	int bd2a = 0;
	int bd2b = 0;
	int bd2c = 0;
	int bd3a = 1;
	int bd3b = 1;
	int bd3c = 1;
	int dr = 0;//引き出し
	int pg = 1;//ヤモリの横の絵
	int kg = 0;//メッツァ部屋の箱
	int bed = 0;//ベッドの下の箱	
	int kona = 0;//木箱
	int mil = 0;//ミルの青いペンダント(皿)取得
	int bx = 0;//秘密の箱
	int pianolock = 0;//ピアノ弾けるか
	String kgpass = "";//メッツァ部屋の箱挑戦回数
	String bxpass = "";//ミルの箱挑戦回数
	
	/**
	 * Does nothing while a player already exists, so repeated calls never stack a second looping
	 * track.
	 */
	public void musicStart() {
		// インスタンス生成
        if (bgm == null) {
        	bgm = MediaPlayer.create(getApplicationContext(), R.raw.tw022);//setのなかが音声のリソースidになります
        	bgm.setLooping(true);
        	bgm.start();
        }
	}
	
	/**
	 * Releasing and nulling lets a later musicStart build a fresh player. A stop without a prior
	 * start is ignored.
	 */
	public void musicStop() {
        if (bgm != null) {
        	bgm.stop();
        	bgm.release();
        	bgm = null;
	    }
	}
	/**
	 * Any chime still held is released first, so each call plays from the start without keeping
	 * the previous player alive.
	 */
	public void chmStart() {
		if(chm != null){
			chm.release();
			chm = null;
		}
		chm = MediaPlayer.create(getApplicationContext(), R.raw.chm);
		chm.start();
	}
	/**
	 * Resets puzzle progress for a new game. bd3a to bd3c and pg go back to 1, not 0. sound,
	 * chime, reshantei, interstitialAd and the bgm player are left as they are, so settings
	 * survive the reset.
	 */
	void onGlobalClear(){
		first_stage = 0;	
		back = 0;		
		selected = 0;
		aboutFrame = 1;
		sceneBack ="r1";

		savable = true;
		msdisp = 0;

		setteigamen = 0;		
		setteiback = 0;		

		//アイテム一覧	
		item1 = 0;
		item2 = 0;
		item3 = 0;
		item4 = 0;
		item5 = 0;
		item6 = 0;
		item7 = 0;
		item8 = 0;
		item9 = 0;
		item10 = 0;
		item11 = 0;
		item12 = 0;
		item13 = 0;
		item14 = 0;
		item15 = 0;
		item16 = 0;
		hc1 = 0;//帽子ucl
		hc2 = 0;//帽子ucl
		hc3 = 0;//帽子ucl
		hc4 = 0;//帽子ucl
		hc5 = 0;//帽子ucl
		hc6 = 0;//帽子ucl
		hc7 = 0;//帽子ucl
		hc8 = 0;//帽子ucl
		hc9 = 0;//帽子ucl	
		hc10 = 0;//帽子ucl
		hc = 0;//帽子			
		shp = 0;
		
		match = 0;	
		cocap = 0;				
		piano = 0;//ピアノの蓋開ける
		coffee = 0;//鍵取得
		cake = 0;//皿+ケーキ1
		kaba = 0;//カビの生えたバキュームカバー
		cakea = 0;//皿+ケーキA
		cakeb = 0;//皿+ケーキB
		cakec = 0;//皿+ケーキC
		caked = 0;//皿+ケーキD
		bd1 = 0;//引き出し
		bd2a = 0;//人形
		bd2b = 0;//レポート
		bd2c = 0;//レポート
		bd3a = 1;//鍵
		bd3b = 1;//鍵	
		bd3c = 1;//鍵	
		dr = 0;//引き出し
		pg = 1;//ヤモリの横の絵
		kg = 0;//メッツァ部屋の箱
		bed = 0;//ベッドの下の箱
		kona = 0;//木箱
		mil = 0;//ミルの青いペンダント(皿)取得
		bx = 0;//秘密の箱
		//追加
		pianolock = 0;//ピアノ弾けるか
		kgpass = "";//メッツァ部屋の箱挑戦回数
		bxpass = "";
				
	}
}
