-- Source of assets/formulaDB.sqlite3: sqlite3 target/assets/formulaDB.sqlite3 < src/main/sql/formulaDB.sql
-- Row 1 of Team, Pilot, Bolide, Personal, MechanicsTeam and Buildings is the player's.
-- Money in whole units; Lap_time, Pit_in, Pit_out in ms; Tyre Grip adds Grip*500 ms a lap (1 = softest).

CREATE TABLE android_metadata (locale TEXT);
CREATE TABLE Team (_id INTEGER PRIMARY KEY, Title TEXT, Budget INTEGER, Income_points INTEGER, Sponsor1_ID INTEGER, Sponsor2_ID INTEGER, Sponsor3_ID INTEGER, Pilot_ID INTEGER, Personal_ID INTEGER, MechanicsTeam_ID INTEGER, Buildings_ID INTEGER);
CREATE TABLE Pilot (_id INTEGER PRIMARY KEY, Name TEXT, Salary INTEGER, Technique INTEGER, Work_with_tires INTEGER, Concentration INTEGER);
CREATE TABLE Bolide (_id INTEGER PRIMARY KEY, Power INTEGER, Handling INTEGER, Acceleration INTEGER, Power_setting INTEGER, Handling_setting INTEGER, Accelaration_setting INTEGER);
CREATE TABLE Personal (_id INTEGER PRIMARY KEY, Efficiency INTEGER, Experience INTEGER, Teamwork INTEGER, Salary INTEGER);
CREATE TABLE MechanicsTeam (_id INTEGER PRIMARY KEY, Experience INTEGER, Speed INTEGER, Teamwork INTEGER, Salary INTEGER);
CREATE TABLE Buildings (_id INTEGER PRIMARY KEY, Headquarters INTEGER, TechnicalDepartment INTEGER, TeamBase INTEGER, Coast_of_service INTEGER);
CREATE TABLE Levels (_id INTEGER PRIMARY KEY, Table_name TEXT, Name TEXT, L1 INTEGER, L2 INTEGER, L3 INTEGER, L4 INTEGER, L5 INTEGER, L6 INTEGER, L7 INTEGER, L8 INTEGER, L9 INTEGER, L10 INTEGER);
CREATE TABLE Sponsor (_id INTEGER PRIMARY KEY, Title TEXT, Country TEXT, Payments INTEGER, Term INTEGER, Is_signed INTEGER);
CREATE TABLE Track (_id INTEGER PRIMARY KEY, GranPrix TEXT, Track_name TEXT, Laps INTEGER, Fuel_flow_level INTEGER, Tires_wear_level INTEGER, Power INTEGER, Handling INTEGER, Acceleration INTEGER, Lap_time INTEGER, Pit_in INTEGER, Pit_out INTEGER);
CREATE TABLE Calendar (_id INTEGER PRIMARY KEY, Track_ID INTEGER, Season INTEGER, Passed INTEGER);
CREATE TABLE Tyre (_id INTEGER PRIMARY KEY, Grip INTEGER);
CREATE TABLE PracticeLaps (_id INTEGER PRIMARY KEY, Time INTEGER, Calendar_ID INTEGER, Lap_number INTEGER, Tyre_ID INTEGER, P INTEGER, H INTEGER, A INTEGER);
CREATE TABLE QualificationLaps (_id INTEGER PRIMARY KEY, Time INTEGER, Team_ID INTEGER, Calendar_ID INTEGER, Lap_number INTEGER, Tyre_ID INTEGER, Time_to_leader INTEGER, Pilot_name TEXT, Total_gap INTEGER);
CREATE TABLE RaceLaps (_id INTEGER PRIMARY KEY, Calendar_ID INTEGER, Team_ID INTEGER, Lap_number INTEGER, Time INTEGER, Total_race_time INTEGER, Time_to_leader INTEGER, Tyre_ID INTEGER, Tyres_wear INTEGER, Fuels_left REAL, Gap INTEGER, Pilot_name TEXT);
CREATE TABLE DriversChamp (_id INTEGER PRIMARY KEY, Pilot_ID INTEGER, Points INTEGER, Total_position INTEGER, Pilot_name TEXT);
CREATE TABLE ConstructorsChamp (_id INTEGER PRIMARY KEY, Team_ID INTEGER, Points INTEGER, Total_position INTEGER, Team_title TEXT);

BEGIN TRANSACTION;
INSERT INTO android_metadata VALUES ('en_US');

INSERT INTO Team (_id, Title, Budget, Income_points, Sponsor1_ID, Sponsor2_ID, Sponsor3_ID, Pilot_ID, Personal_ID, MechanicsTeam_ID, Buildings_ID) VALUES
(1, '', 6000000, 0, 0, 0, 0, 1, 1, 1, 1),
(2, 'Scarlet Lynx', 46500000, 0, 0, 0, 0, 2, 2, 2, 2),
(3, 'Silverline GP', 42250000, 0, 0, 0, 0, 3, 3, 3, 3),
(4, 'Ironbridge F1', 35000000, 0, 0, 0, 0, 4, 4, 4, 4),
(5, 'White Falcon', 35750000, 0, 0, 0, 0, 5, 5, 5, 5),
(6, 'Bluewave Racing', 46500000, 0, 0, 0, 0, 6, 6, 6, 6),
(7, 'Granite Motors', 32250000, 0, 0, 0, 0, 7, 7, 7, 7),
(8, 'Azure Kinetics', 40000000, 0, 0, 0, 0, 8, 8, 8, 8),
(9, 'Rosso Veloce', 40750000, 0, 0, 0, 0, 9, 9, 9, 9),
(10, 'Amber Comet', 31500000, 0, 0, 0, 0, 10, 10, 10, 10),
(11, 'Polar Star GP', 27250000, 0, 0, 0, 0, 11, 11, 11, 11),
(12, 'Steelworks GP', 25000000, 0, 0, 0, 0, 12, 12, 12, 12),
(13, 'Sunset Racing', 35750000, 0, 0, 0, 0, 13, 13, 13, 13),
(14, 'Cobalt Racing', 21500000, 0, 0, 0, 0, 14, 14, 14, 14),
(15, 'Northsea GP', 32250000, 0, 0, 0, 0, 15, 15, 15, 15),
(16, 'Obsidian GP', 40000000, 0, 0, 0, 0, 16, 16, 16, 16),
(17, 'Crimson Forge', 20750000, 0, 0, 0, 0, 17, 17, 17, 17),
(18, 'Nightfall Racing', 26500000, 0, 0, 0, 0, 18, 18, 18, 18),
(19, 'Carbon Raven', 17250000, 0, 0, 0, 0, 19, 19, 19, 19),
(20, 'Emerald Racing', 25000000, 0, 0, 0, 0, 20, 20, 20, 20),
(21, 'Midnight Motors', 15750000, 0, 0, 0, 0, 21, 21, 21, 21),
(22, 'Verdant Speed', 26500000, 0, 0, 0, 0, 22, 22, 22, 22),
(23, 'Red Horizon', 17250000, 0, 0, 0, 0, 23, 23, 23, 23);

INSERT INTO Pilot (_id, Name, Salary, Technique, Work_with_tires, Concentration) VALUES
(1, '', 700000, 3, 3, 3),
(2, 'Adrian Kovalen', 2350000, 9, 8, 9),
(3, 'Lorenzo Pavesi', 2050000, 8, 8, 7),
(4, 'Kenji Arakawa', 1800000, 7, 6, 7),
(5, 'Bastien Morrow', 1700000, 6, 7, 6),
(6, 'Niklas Wendt', 2350000, 9, 9, 8),
(7, 'Tomas Hradek', 1450000, 5, 6, 5),
(8, 'Callum Westray', 2050000, 8, 7, 8),
(9, 'Dario Santell', 2000000, 7, 7, 8),
(10, 'Pablo Ortiguez', 1550000, 6, 5, 6),
(11, 'Emil Lindqvar', 1150000, 4, 5, 4),
(12, 'Stefan Kraulich', 1450000, 5, 5, 6),
(13, 'Felix Harnow', 2000000, 7, 8, 7),
(14, 'Ivan Sokolenko', 1150000, 4, 4, 5),
(15, 'Jonas Brekke', 1550000, 6, 6, 5),
(16, 'Mateo Quintara', 2250000, 8, 9, 8),
(17, 'Gustavo Prieta', 1000000, 3, 4, 4),
(18, 'Hugo Valmont', 1250000, 5, 4, 5),
(19, 'Olaf Tremaine', 900000, 3, 3, 4),
(20, 'Rafael Duvant', 1450000, 6, 5, 5),
(21, 'Wesley Carrow', 900000, 4, 3, 3),
(22, 'Victor Almarez', 1550000, 5, 6, 6),
(23, 'Yuri Petrovan', 900000, 3, 4, 3);

INSERT INTO Bolide (_id, Power, Handling, Acceleration, Power_setting, Handling_setting, Accelaration_setting) VALUES
(1, 3, 3, 3, 5, 5, 5),
(2, 9, 9, 8, 6, 5, 6),
(3, 8, 9, 8, 5, 6, 5),
(4, 8, 7, 7, 6, 6, 4),
(5, 7, 6, 7, 5, 5, 5),
(6, 8, 8, 9, 7, 5, 6),
(7, 6, 5, 6, 4, 6, 5),
(8, 7, 8, 8, 5, 7, 6),
(9, 9, 8, 8, 6, 4, 7),
(10, 6, 6, 5, 5, 5, 6),
(11, 5, 4, 5, 4, 5, 5),
(12, 5, 6, 5, 6, 5, 4),
(13, 6, 7, 6, 5, 6, 6),
(14, 4, 5, 4, 4, 4, 5),
(15, 5, 5, 6, 6, 5, 5),
(16, 7, 7, 8, 5, 6, 7),
(17, 4, 3, 4, 5, 4, 4),
(18, 4, 4, 5, 4, 5, 6),
(19, 3, 4, 3, 5, 5, 4),
(20, 6, 5, 5, 6, 4, 5),
(21, 3, 3, 4, 4, 4, 6),
(22, 5, 5, 4, 5, 6, 5),
(23, 4, 3, 3, 6, 5, 5);

INSERT INTO Personal (_id, Efficiency, Experience, Teamwork, Salary) VALUES
(1, 3, 3, 3, 400000),
(2, 9, 9, 9, 1000000),
(3, 8, 9, 7, 900000),
(4, 8, 6, 7, 800000),
(5, 6, 7, 6, 800000),
(6, 9, 8, 9, 1000000),
(7, 5, 7, 6, 700000),
(8, 9, 8, 9, 900000),
(9, 8, 9, 7, 900000),
(10, 7, 5, 6, 700000),
(11, 4, 5, 4, 600000),
(12, 5, 4, 6, 600000),
(13, 6, 8, 7, 800000),
(14, 5, 4, 5, 500000),
(15, 6, 7, 5, 700000),
(16, 9, 7, 8, 900000),
(17, 3, 4, 3, 500000),
(18, 5, 4, 6, 600000),
(19, 3, 4, 3, 400000),
(20, 6, 5, 6, 600000),
(21, 3, 4, 3, 400000),
(22, 6, 4, 5, 600000),
(23, 3, 3, 3, 400000);

INSERT INTO MechanicsTeam (_id, Experience, Speed, Teamwork, Salary) VALUES
(1, 3, 3, 3, 300000),
(2, 8, 9, 8, 750000),
(3, 8, 7, 9, 675000),
(4, 6, 8, 7, 600000),
(5, 8, 7, 8, 600000),
(6, 9, 9, 8, 750000),
(7, 7, 5, 6, 525000),
(8, 7, 8, 7, 675000),
(9, 8, 7, 9, 675000),
(10, 5, 7, 6, 525000),
(11, 6, 5, 6, 450000),
(12, 5, 6, 4, 450000),
(13, 8, 6, 7, 600000),
(14, 3, 4, 3, 375000),
(15, 6, 5, 7, 525000),
(16, 7, 9, 8, 675000),
(17, 5, 4, 5, 375000),
(18, 5, 6, 4, 450000),
(19, 4, 3, 3, 300000),
(20, 4, 5, 4, 450000),
(21, 3, 3, 4, 300000),
(22, 4, 6, 5, 450000),
(23, 4, 3, 4, 300000);

INSERT INTO Buildings (_id, Headquarters, TechnicalDepartment, TeamBase, Coast_of_service) VALUES
(1, 3, 3, 3, 250000),
(2, 9, 9, 9, 700000),
(3, 7, 8, 9, 625000),
(4, 7, 8, 6, 550000),
(5, 6, 6, 7, 550000),
(6, 9, 9, 8, 700000),
(7, 6, 5, 7, 475000),
(8, 9, 9, 8, 625000),
(9, 7, 8, 9, 625000),
(10, 6, 7, 5, 475000),
(11, 4, 4, 5, 400000),
(12, 6, 5, 4, 400000),
(13, 7, 6, 8, 550000),
(14, 5, 5, 4, 325000),
(15, 5, 6, 7, 475000),
(16, 8, 9, 7, 625000),
(17, 3, 3, 4, 325000),
(18, 6, 5, 4, 400000),
(19, 3, 3, 4, 250000),
(20, 6, 6, 5, 400000),
(21, 3, 3, 4, 250000),
(22, 5, 6, 4, 400000),
(23, 3, 3, 3, 250000);

INSERT INTO Levels (_id, Table_name, Name, L1, L2, L3, L4, L5, L6, L7, L8, L9, L10) VALUES
(1, 'Bolide', 'Power', 150000, 300000, 450000, 650000, 950000, 1300000, 1800000, 2400000, 3100000, 4000000),
(2, 'Bolide', 'Handling', 150000, 300000, 450000, 650000, 950000, 1300000, 1800000, 2400000, 3100000, 4000000),
(3, 'Bolide', 'Acceleration', 150000, 300000, 450000, 650000, 950000, 1300000, 1800000, 2400000, 3100000, 4000000),
(4, 'Pilot', 'Technique', 100000, 250000, 400000, 550000, 800000, 1100000, 1500000, 2000000, 2600000, 3300000),
(5, 'Pilot', 'Work_with_tires', 100000, 250000, 400000, 550000, 800000, 1100000, 1500000, 2000000, 2600000, 3300000),
(6, 'Pilot', 'Concentration', 100000, 250000, 400000, 550000, 800000, 1100000, 1500000, 2000000, 2600000, 3300000),
(7, 'Personal', 'Efficiency', 100000, 200000, 300000, 450000, 650000, 900000, 1200000, 1600000, 2100000, 2700000),
(8, 'Personal', 'Experience', 100000, 200000, 300000, 450000, 650000, 900000, 1200000, 1600000, 2100000, 2700000),
(9, 'Personal', 'Teamwork', 100000, 200000, 300000, 450000, 650000, 900000, 1200000, 1600000, 2100000, 2700000),
(10, 'MechanicsTeam', 'Experience', 80000, 150000, 250000, 350000, 500000, 700000, 950000, 1250000, 1600000, 2000000),
(11, 'MechanicsTeam', 'Speed', 80000, 150000, 250000, 350000, 500000, 700000, 950000, 1250000, 1600000, 2000000),
(12, 'MechanicsTeam', 'Teamwork', 80000, 150000, 250000, 350000, 500000, 700000, 950000, 1250000, 1600000, 2000000),
(13, 'Buildings', 'Headquarters', 200000, 400000, 600000, 850000, 1200000, 1650000, 2200000, 2900000, 3700000, 4600000),
(14, 'Buildings', 'TechnicalDepartment', 200000, 400000, 600000, 850000, 1200000, 1650000, 2200000, 2900000, 3700000, 4600000),
(15, 'Buildings', 'TeamBase', 200000, 400000, 600000, 850000, 1200000, 1650000, 2200000, 2900000, 3700000, 4600000);

INSERT INTO Sponsor (_id, Title, Country, Payments, Term, Is_signed) VALUES
(1, 'Nordvik Energy', 'Norway', 600000, 0, 0),
(2, 'Kestrel Telecom', 'United Kingdom', 450000, 0, 0),
(3, 'Solara Beverages', 'Spain', 300000, 0, 0),
(4, 'Alpenzeit Watches', 'Switzerland', 700000, 0, 0),
(5, 'Hoshimi Electronics', 'Japan', 800000, 0, 0),
(6, 'Maplewood Logistics', 'Canada', 350000, 0, 0),
(7, 'Tierra Verde Coffee', 'Brazil', 250000, 0, 0),
(8, 'Rheinkraft Tools', 'Germany', 500000, 0, 0);

INSERT INTO Track (_id, GranPrix, Track_name, Laps, Fuel_flow_level, Tires_wear_level, Power, Handling, Acceleration, Lap_time, Pit_in, Pit_out) VALUES
(1, 'Bahrain Grand Prix', 'Bahrain International Circuit', 57, 8, 9, 6, 5, 7, 88500, 12000, 10500),
(2, 'Saudi Arabian Grand Prix', 'Jeddah Corniche Circuit', 50, 7, 4, 9, 4, 6, 86500, 10500, 9000),
(3, 'Australian Grand Prix', 'Albert Park Circuit', 58, 6, 5, 6, 6, 6, 75500, 10000, 9000),
(4, 'Japanese Grand Prix', 'Suzuka Circuit', 53, 7, 8, 5, 9, 5, 88000, 12500, 10000),
(5, 'Chinese Grand Prix', 'Shanghai International Circuit', 56, 7, 7, 6, 6, 7, 92500, 12000, 10000),
(6, 'Miami Grand Prix', 'Miami International Autodrome', 57, 6, 6, 7, 5, 6, 86000, 10500, 9000),
(7, 'Emilia Romagna Grand Prix', 'Autodromo Enzo e Dino Ferrari', 63, 6, 5, 7, 6, 5, 74500, 14500, 13000),
(8, 'Monaco Grand Prix', 'Circuit de Monaco', 78, 4, 3, 2, 10, 9, 70500, 10500, 9000),
(9, 'Canadian Grand Prix', 'Circuit Gilles Villeneuve', 70, 8, 5, 7, 4, 8, 71500, 10000, 8500),
(10, 'Spanish Grand Prix', 'Circuit de Barcelona-Catalunya', 66, 6, 8, 6, 8, 5, 71500, 11500, 10000),
(11, 'British Grand Prix', 'Silverstone Circuit', 52, 7, 8, 7, 8, 5, 85500, 11000, 9500),
(12, 'Hungarian Grand Prix', 'Hungaroring', 70, 5, 6, 4, 9, 7, 75000, 11000, 9500),
(13, 'Belgian Grand Prix', 'Circuit de Spa-Francorchamps', 44, 9, 6, 8, 7, 5, 102000, 11500, 10000),
(14, 'Dutch Grand Prix', 'Circuit Zandvoort', 72, 5, 7, 5, 9, 6, 70500, 11000, 9500),
(15, 'Italian Grand Prix', 'Autodromo Nazionale Monza', 53, 9, 5, 10, 2, 6, 79000, 13000, 11500),
(16, 'Azerbaijan Grand Prix', 'Baku City Circuit', 51, 8, 4, 9, 5, 7, 100500, 11000, 9500),
(17, 'Singapore Grand Prix', 'Marina Bay Street Circuit', 62, 7, 6, 4, 9, 8, 90000, 15000, 13500),
(18, 'United States Grand Prix', 'Circuit of the Americas', 56, 7, 7, 7, 7, 6, 94000, 11500, 10000),
(19, 'Mexico City Grand Prix', 'Autodromo Hermanos Rodriguez', 71, 6, 4, 8, 5, 6, 76000, 12000, 10500),
(20, 'Abu Dhabi Grand Prix', 'Yas Marina Circuit', 58, 6, 5, 7, 6, 7, 83000, 11500, 10000);

INSERT INTO Calendar (_id, Track_ID, Season, Passed) VALUES
(1, 1, 1, 0),
(2, 2, 1, 0),
(3, 3, 1, 0),
(4, 4, 1, 0),
(5, 5, 1, 0),
(6, 6, 1, 0),
(7, 7, 1, 0),
(8, 8, 1, 0),
(9, 9, 1, 0),
(10, 10, 1, 0),
(11, 11, 1, 0),
(12, 12, 1, 0),
(13, 13, 1, 0),
(14, 14, 1, 0),
(15, 15, 1, 0),
(16, 16, 1, 0),
(17, 17, 1, 0),
(18, 18, 1, 0),
(19, 19, 1, 0),
(20, 20, 1, 0);

INSERT INTO Tyre (_id, Grip) VALUES
(1, 1),
(2, 2),
(3, 3),
(4, 4);
COMMIT;
