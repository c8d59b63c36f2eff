/*
 * Holds one set of app-wide static settings and fills them in from the running package's name, so
 * one code base can behave differently per installed package. StartTypeApp reads the package name
 * from the Activity, runs an if/else-if chain with one branch per known name, and overwrites some
 * of the static fields in that branch. Other classes read the fields directly, so they hold the
 * initializer values until StartTypeApp runs. The method's last step copies the chosen defIsFast
 * into Setting.isFast, so that setting follows whichever branch matched.
 */
package com.bridanor.chm;

import android.app.Activity;

public class TypeApp {
	
	public static final int MaxPage = 5000;
	/**
	 * Set in every matched branch; the first branch, "com.bridanor.interpretationkathiren", is the
	 * only one that sets it to false, and every other branch sets true.
	 */
	public static boolean isRight = false;
	public static String adsID = "";
	public static String adsInterstitialID = "";
	/**
	 * Each matched branch sets this to -1 or 0; an unmatched package name keeps the initial 0.
	 */
	public static int pageStart = 0;
	/**
	 * Copied into Setting.isFast at the end of StartTypeApp, so changing this field later does not
	 * reach Setting unless that copy runs again.
	 */
	public static boolean defIsFast = true;
	/**
	 * Every matched branch replaces this with its own constant, so the initializer only survives
	 * for a package name that no branch matches.
	 */
	public static int defColor = 0xFF33B5E5;
	/**
	 * Not every branch assigns this (for example "com.bridanor.bookdreams" and
	 * "com.bridanor.intelligent" skip it), so those packages keep whatever value the field already
	 * holds, true at first load.
	 */
	public static boolean isViewNumber = true;
	/**
	 * Like isViewNumber, set only by some branches; packages whose branch skips it keep the
	 * current value, false at first load.
	 */
	public static boolean isParts = false;
	/**
	 * A branch that names no reference leaves both reference fields untouched instead of resetting
	 * them to None, so they stay None only if nothing earlier assigned them.
	 */
	public static TypeReference reference1 = TypeReference.None;
	public static TypeReference reference2 = TypeReference.None;
	/**
	 * This stays empty for an unmatched package and for "com.bridanor.pathspeace", the only
	 * matched branch that does not assign it.
	 */
	public static String base64PublicKey = "";

	/**
	 * Expects a non-null Activity, since the package name it returns is used as the receiver of
	 * equals. The comparisons are exact and case-sensitive, and because the chain is else-if, at
	 * most one branch runs: the first literal equal to the name. Fields a branch does not assign
	 * keep their current values, so calling this again with the same package gives the same state.
	 * If no literal matches, no field changes except that Setting.isFast still gets defIsFast.
	 */
	public static void StartTypeApp(Activity context) {
		String name = context.getPackageName();
		// This branch sets no reference field, so reference1 and reference2 keep their current
		// values, None on first load.
		if (name.equals("com.bridanor.interpretationkathiren")) {
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = false;
			isViewNumber = true;
			// The value -1 is used by most branches; only the branches that write 0 differ, for
			// example "com.bridanor.bookdreams".
			pageStart = -1;
			defIsFast = true;
			defColor = 0xFF40260B;
			isParts = true;
			
			base64PublicKey ="YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.Interpretationkathir")) {
			// تفسير ابن كثير
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			// The literal compared in this branch starts with an uppercase "I", so a package name
			// spelled "com.bridanor.interpretationkathir" in lowercase would match no branch and
			// leave every field at its current value.
			isRight = true;
			isViewNumber = true;
			pageStart = -1;
			defIsFast = true;
			defColor = 0xFF4F392B;
			isParts = true;
			// Only reference1 is set here; reference2 stays as it was.
			reference1 = TypeReference.Omelketab;
			base64PublicKey ="YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.bookdreams")) {
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			// This branch writes neither isViewNumber nor any reference field, so those keep their
			// current values while pageStart becomes 0.
			pageStart = 0;
			defIsFast = true;
			isParts = false;
			defColor = 0xFF2A677A;
			base64PublicKey ="YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.interpretationjalalain")) {
			// تفسير جلالين
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = true;
			pageStart = -1;
			defIsFast = true;
			defColor = 0xFF1F201B;
			isParts = true;
			reference1 = TypeReference.Omelketab;
			base64PublicKey ="YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.sahihbukhari")) {
			// صحيح البخاري
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = true;
			pageStart = -1;
			defIsFast = true;
			defColor = 0xFF684446;
			isParts = true;
			reference1 = TypeReference.Omelketab;
			// One of the branches that fills both reference fields; here reference2 takes Dorar
			// alongside reference1.
			reference2 = TypeReference.Dorar;
			base64PublicKey ="YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.sanarabs")) {
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = true;
			pageStart = -1;
			// Worked example: for "com.bridanor.sanarabs" defIsFast becomes false, so the final
			// step sets Setting.isFast to false; reference1 becomes Islamspirit and reference2
			// keeps its current value, None on a first call.
			defIsFast = false;
			defColor = 0xFF194836;
			isParts = true;
			reference1 = TypeReference.Islamspirit;
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.intelligent")) {
			// الذكاء
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			// Sets only the six fields every branch shares plus base64PublicKey; isViewNumber,
			// isParts and both references are left as they are.
			pageStart = 0;
			defIsFast = false;
			defColor = 0xFFB5830B;
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.storiesthousand")) {
			// قصص من ألف ليلة وليلة
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			// Sets isViewNumber false while leaving both references untouched.
			isViewNumber = false;
			pageStart = -1;
			defIsFast = false;
			defColor = 0xFF3F65AC;
			isParts = false;
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.fortynuclearnote")) {
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			pageStart = -1;
			defIsFast = false;
			defColor = 0xFF4C1B14;
			// Sets reference1 but not isViewNumber or isParts, which keep their current values.
			reference1 = TypeReference.AhlAlhdeeth;
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.bookappearancesreasons")) {
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = true;
			pageStart = -1;
			defIsFast = false;
			defColor = 0xFF687428;
			isParts = false;
			reference1 = TypeReference.Omelketab;
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.tabariinterpretation")) {
			// تفسير الطبري
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = true;
			pageStart = -1;
			defIsFast = true;
			defColor = 0xFF0F1E01;
			isParts = true;
			reference1 = TypeReference.Omelketab;
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.qurtubiinterpretation")) {
			// التفسير القرطبي
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = true;
			pageStart = -1;
			defIsFast = true;
			defColor = 0xFF4E0005;
			isParts = true;
			reference1 = TypeReference.Omelketab;
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.bookgoalssonmalik")) {
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = true;
			pageStart = -1;
			defIsFast = false;
			defColor = 0xFF5F372D;
			isParts = false;
			reference1 = TypeReference.Omelketab;
			
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.saadiinterpretation")) {
			// تيسير الكريم الرحمن  تفسير السعدي
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = true;
			pageStart = -1;
			defIsFast = true;
			defColor = 0xFF374F00;
			isParts = true;
			reference1 = TypeReference.Omelketab;
			// This branch pairs Omelketab with Qurankareem as the second reference.
			reference2 = TypeReference.Qurankareem;
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.riadrighteous")) {
			// رياض الصالحين
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			// Besides pageStart 0, this branch writes only the fields common to every branch.
			pageStart = 0;
			defIsFast = false;
			defColor = 0xFF64250C;
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.bookalrraheqalmakhtom")) {
			// الرحيق المختوم
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = true;
			pageStart = -1;
			defIsFast = false;
			defColor = 0xFF4E281F;
			isParts = false;
			reference1 = TypeReference.Islamspirit;
			
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.oceandictionary")) {
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = true;
			pageStart = -1;
			defIsFast = true;
			defColor = 0xFF312B1C;
			isParts = true;
			reference1 = TypeReference.Omelketab;
			reference2 = TypeReference.Dorar;
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.sonnaltermize")) {
			// سنن الترمذي
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = true;
			pageStart = -1;
			defIsFast = true;
			defColor = 0xFF17310C;
			isParts = true;
			reference1 = TypeReference.Omelketab;
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.mothershafei")) {
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = true;
			pageStart = -1;
			defIsFast = false;
			defColor = 0xFF48474F;
			isParts = true;
			reference1 = TypeReference.Omelketab;
			// AlEman goes into reference2 here; "com.bridanor.knowingkoran" is the other branch
			// that writes it.
			reference2 = TypeReference.AlEman;
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.propheticmedicine")) {
			// الطب النبوي
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			pageStart = 0;
			defIsFast = false;
			defColor = 0xFF404241;
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.sahihmuslim")) {
			// صحيح مُسلم
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = true;
			pageStart = -1;
			defIsFast = true;
			defColor = 0xFF1E1806;
			isParts = true;
			reference1 = TypeReference.Omelketab;
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.bookscrooges")) {
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			pageStart = 0;
			defIsFast = true;
			defColor = 0xFF726151;
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.musnadimamshafei")) {
			// مسند الإمام الشافعي
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = true;
			pageStart = -1;
			defIsFast = true;
			defColor = 0xFF623724;
			isParts = true;
			reference1 = TypeReference.Omelketab;
			
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.siratibnhisham")) {
			// سيرة ابن هشام
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = true;
			pageStart = -1;
			defIsFast = false;
			defColor = 0xFF194836;
			isParts = true;
			reference1 = TypeReference.Omelketab;
			// reference2 takes AhlAlhdeeth here, the same pair that "com.bridanor.fullofhistory"
			// sets.
			reference2 = TypeReference.AhlAlhdeeth;
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.seatears")) {
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			// isViewNumber and isParts are both set false, and pageStart becomes 0, with no
			// reference assigned.
			isViewNumber = false;
			pageStart = 0;
			defIsFast = false;
			defColor = 0xFF163D45;
			isParts = false;
			
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.upholsteredlanguage")) {
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = true;
			pageStart = -1;
			defIsFast = false;
			defColor = 0xFF02840C;
			isParts = false;
			reference1 = TypeReference.Islamspirit;
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.qasasquran")) {
			// قصص من القرآن الكريم
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = false;
			pageStart = 0;
			defIsFast = false;
			// This branch assigns isViewNumber but not isParts or any reference.
			defColor = 0xFF4F4C00;
			
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.fortynuclear")) {
			// الأربعون النووية
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			pageStart = 0;
			defIsFast = false;
			defColor = 0xFF085C81;
			
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.sunanibnmajah")) {
			// سنن ابن ماجه
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = true;
			pageStart = -1;
			defIsFast = true;
			defColor = 0xFF0B0C07;
			isParts = true;
			reference1 = TypeReference.Omelketab;
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.benefits")) {
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			pageStart = 0;
			defIsFast = false;
			defColor = 0xFF2B1421;
			
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.prophetsstoriesfull")) {
			// قصص الأنبياء كاملة
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = false;
			pageStart = 0;
			defIsFast = false;
			defColor = 0xFF4B8788;
			isParts = true;
			reference1 = TypeReference.Omelketab;
			// Pairs DarAlIslam with Omelketab; this is also the only branch that sets isParts true
			// while pageStart is 0.
			reference2 = TypeReference.DarAlIslam;
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.fools")) {
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			pageStart = 0;
			defIsFast = false;
			defColor = 0xFF917164;
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.shadowsquran")) {
			// في ظلال القرآن
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			// isViewNumber is set false here even though isParts is true.
			isViewNumber = false;
			pageStart = -1;
			defIsFast = false;
			defColor = 0xFF194836;
			isParts = true;
			reference1 = TypeReference.Omelketab;
			
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.mediatorlexicon")) {
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = true;
			pageStart = -1;
			defIsFast = false;
			defColor = 0xFF073F02;
			isParts = false;
			reference1 = TypeReference.Islamspirit;
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.pathspeace")) {
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = false;
			pageStart = -1;
			defIsFast = false;
			defColor = 0xFF8F5629;
			isParts = true;
			// Only reference1 is assigned, so reference2 keeps its current value.
			reference1 = TypeReference.Omelketab;
			
		} else if (name.equals("com.bridanor.bookspirit")) {
			// كتاب الروح
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = true;
			pageStart = -1;
			defIsFast = false;
			defColor = 0xFF5F1D05;
			isParts = true;
			reference1 = TypeReference.Omelketab;
			
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.lexiconlinguisticdifferences")) {
			// معجم في الفروق اللغوية
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = true;
			pageStart = -1;
			defIsFast = false;
			defColor = 0xFF2F1214;
			isParts = false;
			reference1 = TypeReference.Islamspirit;
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.bookcollectorscience")) {
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = false;
			// pageStart 0 with reference1 Omelketab and no second reference.
			pageStart = 0;

			defIsFast = false;
			defColor = 0xFF0076D8;
			isParts = false;
			reference1 = TypeReference.Omelketab;
			      
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.miraclesofhealing")) {
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = false;
			// pageStart -1 with isViewNumber false and isParts true.
			pageStart = -1;

			defIsFast = false;
			defColor = 0xFF6186B3;
			isParts = true;
			reference1 = TypeReference.Omelketab;
			      
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.monotheism")) {
			// التوحيد
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			pageStart = 0;
			defIsFast = false;
			defColor = 0xFF385CC3;
			// Like the other short branches, this one writes only the fields every branch shares
			// plus base64PublicKey.
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.biographyprophet")) {
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			pageStart = 0;
			defIsFast = false;
			defColor = 0xFF003226;
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.omarbinabdulaziz")) {
			// عمر بن عبد العزيز
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = false;
			pageStart = 0;
			defIsFast = false;
			defColor = 0xFF451707;
			
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.basisrhetoric")) {
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = true;
			pageStart = -1;
			defIsFast = false;
			defColor = 0xFF6C0206;
			isParts = false;
			reference1 = TypeReference.Islamspirit;
			
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.summaryarabicgrammar")) {
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			pageStart = 0;
			defIsFast = false;
			defColor = 0xFF014689;
			
			// reference1 is set without isViewNumber or isParts, which keep their current values.
			reference1 = TypeReference.Omelketab;
			
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.bookhistorycaliphs")) {
			// كتاب تاريخ الخلفاء
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = false;
			pageStart = -1;
			defIsFast = true;
			defColor = 0xFF67360D;
			// isParts is true, but no reference field is assigned in this branch.
			isParts = true;
			
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.knowingkoran")) {
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = true;
			pageStart = 0;
			defIsFast = false;
			defColor = 0xFF103794;
			isParts = false;
			reference1 = TypeReference.Omelketab;
			// One of the two branches that put AlEman in reference2.
			reference2 = TypeReference.AlEman;
			
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.mukhtarasahah")) {
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = true;
			pageStart = -1;
			defIsFast = false;
			defColor = 0xFF031E3B;
			isParts = false;
			reference1 = TypeReference.Islamspirit;
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.fullofhistory")) {
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = true;
			pageStart = -1;
			defIsFast = false;
			defColor = 0xFF194836;
			isParts = true;
			reference1 = TypeReference.Omelketab;
			// Same reference pair as "com.bridanor.siratibnhisham": Omelketab then AhlAlhdeeth.
			reference2 = TypeReference.AhlAlhdeeth;
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.bookrepent")) {
			// كتاب التوبة
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = true;
			pageStart = -1;
			defIsFast = false;
			defColor = 0xFF0C5212;
			isParts = true;
			reference1 = TypeReference.Omelketab;
			
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		} else if (name.equals("com.bridanor.booklightsstatement")) {
			adsID = "YOUR_BANNER_AD_UNIT_ID";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			isRight = true;
			isViewNumber = true;
			pageStart = -1;
			defIsFast = false;
			defColor = 0xFF9AB244;
			isParts = false;
			// AhlAlhdeeth goes into reference1 here, where most branches use Omelketab or
			// Islamspirit.
			reference1 = TypeReference.AhlAlhdeeth;
			base64PublicKey = "YOUR_BASE64_PUBLIC_KEY";
		}
		
		// Runs after the chain whether or not a branch matched, so Setting.isFast always ends up
		// equal to defIsFast. With no match, that is the current value, true at first load.
		Setting.isFast = defIsFast;
	}

	/**
	 * These are the values a branch may assign to reference1 and reference2; None is the starting
	 * value of both fields.
	 */
	public enum TypeReference {
		None, Omelketab, Dorar, Qurankareem, Islamspirit, AlEman, DarAlIslam, AhlAlhdeeth, IslamicAffairsKuwait
	}
}
