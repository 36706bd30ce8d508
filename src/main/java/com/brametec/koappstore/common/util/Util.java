/*
 * Formats amounts as comma-grouped strings with the 원 suffix, parses them back, and converts byte
 * counts to megabytes.
 */
package com.brametec.koappstore.common.util;

public class Util {

	/*
	 * 천단위 마다 콤마붙이기
	 */
	public static String getMoneyFormat(String str) {
		if(str == null || str.length() == 0) {
			return "0";
		}
		float amount = Float.parseFloat(str);

		// The int cast drops any fraction, so 0.5 formats the same as 0.
		String digits = String.valueOf((int)amount);
		
		String strTen = "";
		String strChe = "";
		int count = 0;


		// Walks the digits right to left, adding a comma before every fourth one, and the next
		// loop reverses the result; 1234567 builds 765,432,1 and reverses to 1,234,567.
		for(int i = digits.length(); i > 0; i--) {
			count++;

			if(count > 3) {
				count = 1;
				
				strTen += ",";
			}

			strTen += digits.substring(i-1, i);
		}

		for(int i = strTen.length(); i > 0; i--) {
			strChe += strTen.substring(i-1,i);
		}
		strChe += "원";
		// Zero, including any amount under 1, is shown as 무료, which getMoneyNoFormat maps back to
		// 0.
		if(strChe.equals("0원")) {
			strChe = "무료";		}

		return strChe;
	}
	
	/*
	 * 텍스트(콤마 및 원)을 없앤다 
	 */
	public static String getMoneyNoFormat(String str) {
		
		if(str == null || str.length() == 0 || str.equals("무료")) {
			return "0";
		}
		
		str = str.replaceAll(",", "");
		str = str.replaceAll("원", "");
		
		return str;
	}
	public static String getMega(String param)
	{
		float fParam = Float.parseFloat(param);
		System.out.println("param =" + param);
		// Divides by 1024*1024, so 5242880 gives 5.00; the decimal separator follows the default
		// locale.
		fParam = fParam / (1024*1024);

		return String.format("%.2f", fParam);
	}
	/**
	 * String 의 바이트 길이를 구한다. (기본 문자셋 기준)
	 * @param str 길이를 구할 대상 문자열
	 * @return 문자열의 바이트 길이
	 */
	public static int getByteLength(String str) {
	    byte[] sourceData = str.getBytes();
	    return sourceData.length;
	}

}
