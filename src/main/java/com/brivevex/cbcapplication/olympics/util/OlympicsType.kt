package com.brivevex.cbcapplication.olympics.util

/** Which games the Olympics screen shows. */
enum class OlympicsType { OLYMPICS, PARALYMPICS }
