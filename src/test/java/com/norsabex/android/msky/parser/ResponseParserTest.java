package com.norsabex.android.msky.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import cn.hx.msky.mob.p1.s2c.data.S2cGetAirport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {

	private static final String AIRPORT = S2cGetAirport.class.getName();

	@Test
	public void successEnvelopeBecomesResponseBean() {
		Bundle result = ResponseParser.parseResponse("{\"pver\":\"1\",\"pret\":1,\"pkey\":\"k\",\"ppid\":300027,"
				+ "\"presp\":{\"perrcode\":0,\"pdata\":{\"airportName\":\"首都机场\",\"airportCode\":\"PEK\"}}}", AIRPORT);
		assertEquals(1, result.getInt("json_return"));
		assertEquals(1, result.getInt("pret"));
		assertEquals(300027, result.getInt("ppid"));
		Bundle body = result.getBundle("response_data");
		assertEquals(0, body.getInt("perrcode"));
		S2cGetAirport airport = (S2cGetAirport) body.getSerializable("data");
		assertEquals("PEK", airport.getAirportCode());
		assertEquals("首都机场", airport.getAirportName());
	}

	@Test
	public void businessErrorKeepsMessageAndNoData() {
		Bundle body = ResponseParser.parseResponse("{\"pver\":\"1\",\"pret\":1,\"pkey\":\"k\",\"ppid\":1,"
				+ "\"presp\":{\"perrcode\":3,\"perrmsg\":\"航班不存在\",\"pdata\":{\"airportCode\":\"PEK\"}}}", AIRPORT)
				.getBundle("response_data");
		assertEquals(3, body.getInt("perrcode"));
		assertEquals("航班不存在", body.getString("pmessage"));
		assertFalse(body.containsKey("data"));
	}

	@Test
	public void protocolErrorCarriesCodeAndMessage() {
		Bundle result = ResponseParser.parseResponse(
				"{\"pver\":\"1\",\"pret\":0,\"perror\":{\"pcode\":2,\"pmessage\":\"请重新登录\"}}", AIRPORT);
		assertEquals(1, result.getInt("json_return"));
		assertEquals(0, result.getInt("pret"));
		assertEquals(2, result.getInt("perror"));
		assertEquals("请重新登录", result.getString("pmessage"));
		assertNull(result.getBundle("response_data"));
	}

	@Test
	public void malformedEnvelopeIsMarkedFailed() {
		assertEquals(-1, ResponseParser.parseResponse("{\"pver\":\"1\"}", AIRPORT).getInt("json_return"));
		assertEquals(-1, ResponseParser.parseResponse("not json", AIRPORT).getInt("json_return"));
	}
}
