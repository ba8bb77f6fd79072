package se.quanovan.liba;

// Enum describing X / Y
public enum Northing {
	X,
	Y;
}
